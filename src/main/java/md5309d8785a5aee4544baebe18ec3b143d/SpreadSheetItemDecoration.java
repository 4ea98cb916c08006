/*
 * Java peer of a managed RecyclerView item decoration that extends AnimatedItemDecoration. The
 * static block registers four overrides with the Mono runtime. Each public override just calls its
 * native n_ method, which the runtime binds to the managed handler named in the table. Drawing and
 * drawable callbacks therefore run in managed code, while the constructors create the managed
 * object.
 */
package md5309d8785a5aee4544baebe18ec3b143d;

public class SpreadSheetItemDecoration
	extends com.telrinex.nativeviews.AnimatedItemDecoration
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// Each entry holds the Java name, the JNI signature and the managed handler getter,
		// separated by colons and ended by a newline; the trailing empty string closes the list.
		__md_methods = 
			"n_setCallback:(Landroid/graphics/drawable/Drawable$Callback;)V:GetSetCallback_Landroid_graphics_drawable_Drawable_Callback_Handler\n" +
			"n_verifyDrawable:(Landroid/graphics/drawable/Drawable;)Z:GetVerifyDrawable_Landroid_graphics_drawable_Drawable_Handler\n" +
			"n_onDraw:(Landroid/graphics/Canvas;Landroid/support/v7/widget/RecyclerView;Landroid/support/v7/widget/RecyclerView$State;)V:GetOnDraw_Landroid_graphics_Canvas_Landroid_support_v7_widget_RecyclerView_Landroid_support_v7_widget_RecyclerView_State_Handler\n" +
			"n_onDrawOver:(Landroid/graphics/Canvas;Landroid/support/v7/widget/RecyclerView;Landroid/support/v7/widget/RecyclerView$State;)V:GetOnDrawOver_Landroid_graphics_Canvas_Landroid_support_v7_widget_RecyclerView_Landroid_support_v7_widget_RecyclerView_State_Handler\n" +
			"";
		mono.android.Runtime.register ("TelriNex.UI.Droid.Infrastructure.SpreadSheet.SpreadSheetItemDecoration, TelriNexApp", SpreadSheetItemDecoration.class, __md_methods);
	}


	public SpreadSheetItemDecoration ()
	{
		super ();
		// Subclasses activate their own managed peer
		if (getClass () == SpreadSheetItemDecoration.class)
			mono.android.TypeManager.Activate ("TelriNex.UI.Droid.Infrastructure.SpreadSheet.SpreadSheetItemDecoration, TelriNexApp", "", this, new java.lang.Object[] {  });
	}


	/**
	 * This constructor has no explicit super call, so Java runs the parent's no-argument
	 * constructor first.
	 */
	public SpreadSheetItemDecoration (android.content.Context context)
	{
		// The context is only handed to the managed peer
		if (getClass () == SpreadSheetItemDecoration.class)
			mono.android.TypeManager.Activate ("TelriNex.UI.Droid.Infrastructure.SpreadSheet.SpreadSheetItemDecoration, TelriNexApp", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	/**
	 * Forwards the callback straight to the managed override.
	 */
	public void setCallback (android.graphics.drawable.Drawable.Callback callback)
	{
		n_setCallback (callback);
	}

	private native void n_setCallback (android.graphics.drawable.Drawable.Callback callback);


	/**
	 * The boolean comes back from the managed handler unchanged.
	 */
	public boolean verifyDrawable (android.graphics.drawable.Drawable drawable)
	{
		return n_verifyDrawable (drawable);
	}

	private native boolean n_verifyDrawable (android.graphics.drawable.Drawable drawable);


	/**
	 * RecyclerView calls this before its children are drawn; the managed handler does the
	 * painting.
	 */
	public void onDraw (android.graphics.Canvas canvas, android.support.v7.widget.RecyclerView view, android.support.v7.widget.RecyclerView.State state)
	{
		n_onDraw (canvas, view, state);
	}

	private native void n_onDraw (android.graphics.Canvas canvas, android.support.v7.widget.RecyclerView view, android.support.v7.widget.RecyclerView.State state);


	/**
	 * Called after the children are drawn, so anything painted here appears over the items.
	 */
	public void onDrawOver (android.graphics.Canvas canvas, android.support.v7.widget.RecyclerView view, android.support.v7.widget.RecyclerView.State state)
	{
		n_onDrawOver (canvas, view, state);
	}

	private native void n_onDrawOver (android.graphics.Canvas canvas, android.support.v7.widget.RecyclerView view, android.support.v7.widget.RecyclerView.State state);

	/**
	 * Pins Java objects for the managed collector; created on the first add.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
