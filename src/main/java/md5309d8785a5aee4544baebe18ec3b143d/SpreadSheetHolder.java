/*
 * An abstract RecyclerView.ViewHolder that registers its class with mono.android.Runtime when the
 * class loads, and implements IGCUserPeer. Objects passed to monodroidAddReference stay strongly
 * referenced in refList until monodroidClearReferences empties it. The holders used by the
 * adapters here are typed against this base.
 */
package md5309d8785a5aee4544baebe18ec3b143d;

/**
 * Java side of the managed holder base; every holder in this package descends from it.
 */
public abstract class SpreadSheetHolder
	extends android.support.v7.widget.RecyclerView.ViewHolder
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("TelriNex.UI.Droid.Infrastructure.SpreadSheet.SpreadSheetHolder, TelriNexApp", SpreadSheetHolder.class, __md_methods);
	}


	public SpreadSheetHolder (android.view.View view)
	{
		super (view);
		// Activation through TypeManager runs only when the runtime class is exactly this one, not
		// a subclass.
		if (getClass () == SpreadSheetHolder.class)
			mono.android.TypeManager.Activate ("TelriNex.UI.Droid.Infrastructure.SpreadSheet.SpreadSheetHolder, TelriNexApp", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
	}

	/**
	 * The list is created lazily on the first add, so holders that never add a reference never
	 * allocate it.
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
		// Clearing keeps the list object for later adds.
		if (refList != null)
			refList.clear ();
	}
}
