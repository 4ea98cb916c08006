/*
 * Java peer registered with the Mono runtime on class load; its constructor hands the view to the
 * base holder, then binds this instance to the managed object of the same name.
 */
package md5309d8785a5aee4544baebe18ec3b143d;

public class SpreadSheetHolderImage
	extends md5309d8785a5aee4544baebe18ec3b143d.SpreadSheetHolder_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// No Java override is declared, so calls resolve to the base holder peers.
		__md_methods = 
			"";
		mono.android.Runtime.register ("TelriNex.UI.Droid.Infrastructure.SpreadSheet.SpreadSheetHolderImage, TelriNexApp", SpreadSheetHolderImage.class, __md_methods);
	}


	public SpreadSheetHolderImage (android.view.View view)
	{
		super (view);
		// Subclasses activate their own managed peer
		if (getClass () == SpreadSheetHolderImage.class)
			mono.android.TypeManager.Activate ("TelriNex.UI.Droid.Infrastructure.SpreadSheet.SpreadSheetHolderImage, TelriNexApp", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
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
