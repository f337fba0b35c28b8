/*
 * Stand-in for the Xamarin.Android runtime (not the real runtime): hands a Java peer's
 * activation to the installed managed side.
 */
package mono.android;

public class TypeManager
{
	public static void Activate (String typeName, String signature, Object peer, Object[] args)
	{
		Runtime.managed ().activate (typeName, signature, peer, args);
	}
}
