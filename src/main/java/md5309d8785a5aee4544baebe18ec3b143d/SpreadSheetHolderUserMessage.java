/*
 * Java peer of a managed holder type with no overrides of its own. The Mono runtime learns of it
 * when the class loads, and each direct instance is paired with a managed object that takes the
 * same view.
 */
package md5309d8785a5aee4544baebe18ec3b143d;

public class SpreadSheetHolderUserMessage
	extends md5309d8785a5aee4544baebe18ec3b143d.SpreadSheetHolder_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("TelriNex.UI.Droid.Infrastructure.SpreadSheet.SpreadSheetHolderUserMessage, TelriNexApp", SpreadSheetHolderUserMessage.class, __md_methods);
	}


	public SpreadSheetHolderUserMessage (android.view.View view)
	{
		super (view);
		// Subclasses activate their own managed peer
		if (getClass () == SpreadSheetHolderUserMessage.class)
			mono.android.TypeManager.Activate ("TelriNex.UI.Droid.Infrastructure.SpreadSheet.SpreadSheetHolderUserMessage, TelriNexApp", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
	}

	private java.util.ArrayList refList;
	/**
	 * The runtime adds objects here so they stay reachable from this peer until cleared.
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
