/*
 * Abstract generic holder peer that extends SpreadSheetHolder and is the parent of the holder
 * peers above. It registers with the Mono runtime on load. Because the class is abstract, its own
 * activation check never matches, which leaves activation to concrete subclasses.
 */
package md5309d8785a5aee4544baebe18ec3b143d;

public abstract class SpreadSheetHolder_1
	extends md5309d8785a5aee4544baebe18ec3b143d.SpreadSheetHolder
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("TelriNex.UI.Droid.Infrastructure.SpreadSheet.SpreadSheetHolder`1, TelriNexApp", SpreadSheetHolder_1.class, __md_methods);
	}


	public SpreadSheetHolder_1 (android.view.View view)
	{
		super (view);
		// Subclasses activate their own managed peer
		if (getClass () == SpreadSheetHolder_1.class)
			mono.android.TypeManager.Activate ("TelriNex.UI.Droid.Infrastructure.SpreadSheet.SpreadSheetHolder`1, TelriNexApp", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
	}

	/**
	 * Holds Java objects the runtime pins for this peer; null until the first add.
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
