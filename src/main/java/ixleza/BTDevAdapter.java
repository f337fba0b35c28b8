/*
 * Java peer that, on class load, registers its managed type with an empty method list through
 * mono.android.Runtime.register and, when constructed, activates that type with no arguments;
 * objects added through monodroidAddReference stay in refList until cleared.
 */
package ixleza;

public class BTDevAdapter
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Dbsoft.BTDevAdapter, com.dbsoft.inkstone", BTDevAdapter.class, __md_methods);
	}

	public BTDevAdapter ()
	{
		super ();
		// A subclass instance skips activation.
		if (getClass () == BTDevAdapter.class)
			mono.android.TypeManager.Activate ("Dbsoft.BTDevAdapter, com.dbsoft.inkstone", "", this, new java.lang.Object[] {  });
	}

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
