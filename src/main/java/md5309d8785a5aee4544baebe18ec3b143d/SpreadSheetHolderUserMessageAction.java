/*
 * Java peer of a managed holder type. Loading it registers the managed name with the Mono runtime,
 * and constructing it with a view runs the base holder constructor before activating the managed
 * object.
 */
package md5309d8785a5aee4544baebe18ec3b143d;

public class SpreadSheetHolderUserMessageAction
	extends md5309d8785a5aee4544baebe18ec3b143d.SpreadSheetHolder_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("TelriNex.UI.Droid.Infrastructure.SpreadSheet.SpreadSheetHolderUserMessageAction, TelriNexApp", SpreadSheetHolderUserMessageAction.class, __md_methods);
	}


	public SpreadSheetHolderUserMessageAction (android.view.View view)
	{
		super (view);
		// Subclasses activate their own managed peer
		if (getClass () == SpreadSheetHolderUserMessageAction.class)
			mono.android.TypeManager.Activate ("TelriNex.UI.Droid.Infrastructure.SpreadSheet.SpreadSheetHolderUserMessageAction, TelriNexApp", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
	}

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Created on first use only, so a holder that never pins anything keeps a null list.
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
