/*
 * Java peer of a managed holder type that the Mono runtime maps to this class when it loads.
 * Building it with a view calls the base holder first, then activates the managed object if no
 * subclass is being built.
 */
package md5309d8785a5aee4544baebe18ec3b143d;

public class SpreadSheetHolderMultiImage
	extends md5309d8785a5aee4544baebe18ec3b143d.SpreadSheetHolder_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("TelriNex.UI.Droid.Infrastructure.SpreadSheet.SpreadSheetHolderMultiImage, TelriNexApp", SpreadSheetHolderMultiImage.class, __md_methods);
	}


	public SpreadSheetHolderMultiImage (android.view.View view)
	{
		super (view);
		// Subclasses activate their own managed peer
		if (getClass () == SpreadSheetHolderMultiImage.class)
			mono.android.TypeManager.Activate ("TelriNex.UI.Droid.Infrastructure.SpreadSheet.SpreadSheetHolderMultiImage, TelriNexApp", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
	}

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// refList starts null and is made on the first add.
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
