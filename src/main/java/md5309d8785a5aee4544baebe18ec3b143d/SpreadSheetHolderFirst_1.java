/*
 * Java peer of a generic managed holder. It registers itself with the Mono runtime when the class
 * loads, forwards the view to the base holder, and activates its managed object only when built as
 * this exact class.
 */
package md5309d8785a5aee4544baebe18ec3b143d;

public class SpreadSheetHolderFirst_1
	extends md5309d8785a5aee4544baebe18ec3b143d.SpreadSheetHolder_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("TelriNex.UI.Droid.Infrastructure.SpreadSheet.SpreadSheetHolderFirst`1, TelriNexApp", SpreadSheetHolderFirst_1.class, __md_methods);
	}


	public SpreadSheetHolderFirst_1 (android.view.View view)
	{
		super (view);
		// Subclasses activate their own managed peer
		if (getClass () == SpreadSheetHolderFirst_1.class)
			mono.android.TypeManager.Activate ("TelriNex.UI.Droid.Infrastructure.SpreadSheet.SpreadSheetHolderFirst`1, TelriNexApp", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
	}

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// monodroidClearReferences only empties the list, so it stays allocated once created.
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
