/*
 * Stand-in for the Xamarin.Android runtime (not the real runtime): the interface that every Java
 * peer implements, so that the runtime's garbage collector can keep objects reachable from it.
 */
package mono.android;

public interface IGCUserPeer
{
	void monodroidAddReference (Object obj);

	void monodroidClearReferences ();
}
