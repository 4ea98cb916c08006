/*
 * Java peer of a managed holder type. The static block passes the managed type name and an empty
 * method table to the Mono runtime, and the constructor runs the activation only for a direct
 * instance.
 */
package md5309d8785a5aee4544baebe18ec3b143d;

public class SpreadSheetHolderMaterial
	extends md5309d8785a5aee4544baebe18ec3b143d.SpreadSheetHolder_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("TelriNex.UI.Droid.Infrastructure.SpreadSheet.SpreadSheetHolderMaterial, TelriNexApp", SpreadSheetHolderMaterial.class, __md_methods);
	}


	public SpreadSheetHolderMaterial (android.view.View view)
	{
		super (view);
		// Subclasses activate their own managed peer
		if (getClass () == SpreadSheetHolderMaterial.class)
			mono.android.TypeManager.Activate ("TelriNex.UI.Droid.Infrastructure.SpreadSheet.SpreadSheetHolderMaterial, TelriNexApp", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
	}

	private java.util.ArrayList refList;
	/**
	 * Each call appends, so an object added twice is held twice until the list is cleared.
	 */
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
