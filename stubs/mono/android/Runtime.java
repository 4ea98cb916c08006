// Stand-in for the Xamarin.Android runtime, which loads these classes in the app and isn't here.
package mono.android;

/**
 * Registers a Java peer class for a managed type. The real runtime binds the listed methods to
 * managed handlers; this stand-in only logs what it was asked.
 */
public class Runtime {
	public static final String LogTag = "MonoRuntimeStub";

	public static void register (String managedType, Class javaClass, String methods)
	{
		// Only the type and class are logged; the methods string is never read, so tests cannot
		// check which handlers were listed.
		android.util.Log.i (LogTag, "register " + managedType + " -> " + javaClass.getName ());
	}
}
