/*
 * Abstract Java peer for a generic managed holder type, placed between the base holder peer and
 * the edit-string peer. Its static block registers it with the Mono runtime. Its constructor
 * activates a managed object only when this exact class is built, and because the class is
 * abstract that never happens directly.
 */
package md5309d8785a5aee4544baebe18ec3b143d;

public abstract class SpreadSheetHolderEdit_1
	extends md5309d8785a5aee4544baebe18ec3b143d.SpreadSheetHolder_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("TelriNex.UI.Droid.Infrastructure.SpreadSheet.SpreadSheetHolderEdit`1, TelriNexApp", SpreadSheetHolderEdit_1.class, __md_methods);
	}


	public SpreadSheetHolderEdit_1 (android.view.View view)
	{
		super (view);
		// Subclasses activate their own managed peer
		if (getClass () == SpreadSheetHolderEdit_1.class)
			mono.android.TypeManager.Activate ("TelriNex.UI.Droid.Infrastructure.SpreadSheet.SpreadSheetHolderEdit`1, TelriNexApp", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
	}

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Keeps obj strongly reachable from Java until monodroidClearReferences empties the list.
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
