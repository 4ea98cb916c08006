// Stand-in for the Xamarin.Android runtime, which loads these classes in the app and isn't here.
package mono.android;

/**
 * Creates the managed peer of a Java instance. The real runtime calls the managed constructor
 * with the given signature; this stand-in only logs what it was asked.
 */
public class TypeManager {
	public static void Activate (String typeName, String signature, Object instance, Object[] parameterList)
	{
		// The parameterList argument is never read, so the constructor arguments go unchecked
		// here.
		android.util.Log.i (Runtime.LogTag, "activate " + typeName + " (" + signature + ") for " + instance.getClass ().getName ());
	}
}
