/*
 * Base for the JavaScript bridge classes, giving every subclass two WebView-callable methods,
 * getInstance and setUserId, both forwarded to native code. Its constructor skips activation when
 * a subclass is being built, leaving that step to the subclass constructor.
 */
package ixleza;

/**
>JS interface class.
*/
public class JSIBaseClass
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_getIntance:()Ljava/lang/Object;:__export__\n" +
			"n_setUserId:(Ljava/lang/String;)V:__export__\n" +
			"";
		mono.android.Runtime.register ("Dbsoft.JSIBaseClass, com.dbsoft.inkstone", JSIBaseClass.class, __md_methods);
	}

	public JSIBaseClass ()
	{
		super ();
		if (getClass () == JSIBaseClass.class)
			mono.android.TypeManager.Activate ("Dbsoft.JSIBaseClass, com.dbsoft.inkstone", "", this, new java.lang.Object[] {  });
	}


	/**
>
>Get current instance
>
>Return object instance
*/

	@android.webkit.JavascriptInterface

	public java.lang.Object getInstance ()
	{
		// Forwards to n_getIntance. The native name is spelled as registered in the static block
		// and must stay that way.
		return n_getIntance ();
	}

	private native java.lang.Object n_getIntance ();


	/**
>
>Set user id
> @param p0 User id string
>
*/

	@android.webkit.JavascriptInterface

	public void setUserId (java.lang.String p0)
	{
		n_setUserId (p0);
	}

	private native void n_setUserId (java.lang.String p0);

	/**
	 * Each subclass declares its own private refList, separate from this one.
	 */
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
