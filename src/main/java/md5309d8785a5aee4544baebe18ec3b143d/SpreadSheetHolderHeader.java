/*
 * Java peer of a managed holder type that extends the generic holder peer without adding Java
 * methods; loading the class registers it with the Mono runtime.
 */
package md5309d8785a5aee4544baebe18ec3b143d;

public class SpreadSheetHolderHeader
	extends md5309d8785a5aee4544baebe18ec3b143d.SpreadSheetHolder_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("TelriNex.UI.Droid.Infrastructure.SpreadSheet.SpreadSheetHolderHeader, TelriNexApp", SpreadSheetHolderHeader.class, __md_methods);
	}


	public SpreadSheetHolderHeader (android.view.View view)
	{
		super (view);
		// Subclasses activate their own managed peer
		if (getClass () == SpreadSheetHolderHeader.class)
			mono.android.TypeManager.Activate ("TelriNex.UI.Droid.Infrastructure.SpreadSheet.SpreadSheetHolderHeader, TelriNexApp", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
	}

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
