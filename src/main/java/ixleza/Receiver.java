/*
 * Broadcast receiver whose onReceive is handled in native code. It can be built with no argument
 * or around a BTDevAdapter, which is passed to the managed peer on creation.
 */
package ixleza;

public class Receiver
	extends android.content.BroadcastReceiver
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onReceive:(Landroid/content/Context;Landroid/content/Intent;)V:GetOnReceive_Landroid_content_Context_Landroid_content_Intent_Handler\n" +
			"";
		mono.android.Runtime.register ("Dbsoft.Receiver, com.dbsoft.inkstone", Receiver.class, __md_methods);
	}

	public Receiver ()
	{
		super ();
		if (getClass () == Receiver.class)
			mono.android.TypeManager.Activate ("Dbsoft.Receiver, com.dbsoft.inkstone", "", this, new java.lang.Object[] {  });
	}

	public Receiver (ixleza.BTDevAdapter p0)
	{
		super ();
		// The signature string names the managed parameter type, and the object array carries the
		// matching argument. The two must list the same parameters in the same order.
		if (getClass () == Receiver.class)
			mono.android.TypeManager.Activate ("Dbsoft.Receiver, com.dbsoft.inkstone", "Dbsoft.BTDevAdapter, com.dbsoft.inkstone", this, new java.lang.Object[] { p0 });
	}


	public void onReceive (android.content.Context p0, android.content.Intent p1)
	{
		n_onReceive (p0, p1);
	}

	private native void n_onReceive (android.content.Context p0, android.content.Intent p1);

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
