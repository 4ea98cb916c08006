/*
 * Java peer for a managed view-holder type: the static block registers the class with the Mono
 * runtime, and the constructor links each instance built from a view to its managed object.
 */
package md5309d8785a5aee4544baebe18ec3b143d;

public class SpreadSheetHolderEditString
	extends md5309d8785a5aee4544baebe18ec3b143d.SpreadSheetHolderEdit_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// Empty, so no Java method here is routed into managed code.
		__md_methods = 
			"";
		mono.android.Runtime.register ("TelriNex.UI.Droid.Infrastructure.SpreadSheet.SpreadSheetHolderEditString, TelriNexApp", SpreadSheetHolderEditString.class, __md_methods);
	}


	public SpreadSheetHolderEditString (android.view.View view)
	{
		super (view);
		// Subclasses activate their own managed peer
		if (getClass () == SpreadSheetHolderEditString.class)
			mono.android.TypeManager.Activate ("TelriNex.UI.Droid.Infrastructure.SpreadSheet.SpreadSheetHolderEditString, TelriNexApp", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
	}

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created lazily, so holders that never pin an object carry none.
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
