// Stand-in for the Xamarin.Android runtime, which loads these classes in the app and isn't here.
package mono.android;

/**
 * A Java peer of a managed object; the runtime's garbage collector bridge keeps the objects
 * added here alive until it clears them.
 */
public interface IGCUserPeer {
	void monodroidAddReference (java.lang.Object obj);
	void monodroidClearReferences ();
}
