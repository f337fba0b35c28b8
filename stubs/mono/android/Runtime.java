/*
 * Stand-in for the Xamarin.Android runtime (not the real runtime): binds the native methods
 * listed in a Java peer's __md_methods table through its native part, binder.c, so that each
 * call reaches the managed side that the host installed, and returns that side's answer.
 */
package mono.android;

public class Runtime
{
	private static ManagedSide managed;

	static {
		System.loadLibrary ("monostub");
	}

	public static void install (ManagedSide side)
	{
		managed = side;
	}

	static ManagedSide managed ()
	{
		if (managed == null)
			throw new IllegalStateException ("no managed side is installed");
		return managed;
	}

	/** Each line of methods is name:JNI signature:connector[:invoker]; the last line is empty. */
	public static void register (String managedType, Class javaClass, String methods)
	{
		for (String entry : methods.split ("\n")) {
			if (entry.isEmpty ())
				continue;
			String[] parts = entry.split (":");
			bind (managedType, javaClass, parts [0], parts [1]);
		}
	}

	private static native void bind (String managedType, Class javaClass, String name, String signature);

	/** Called by the bound natives, with their arguments boxed. */
	static Object call (String managedType, Object peer, String name, Object[] args)
	{
		return managed ().call (managedType, peer, name, args);
	}

	static int callInt (String managedType, Object peer, String name, Object[] args)
	{
		return (Integer) call (managedType, peer, name, args);
	}
}
