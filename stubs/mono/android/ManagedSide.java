/*
 * Stand-in for the Xamarin.Android runtime (not the real runtime): the app's managed side, which
 * the host installs with Runtime.install. It receives every activation and every native call of
 * the Java peers.
 */
package mono.android;

public interface ManagedSide
{
	void activate (String managedType, String signature, Object peer, Object[] args);

	Object call (String managedType, Object peer, String name, Object[] args);
}
