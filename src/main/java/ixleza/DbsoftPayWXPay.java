/*
 * Exposes one payment call to WebView JavaScript and passes its eight string arguments, unchanged,
 * to a native method bound through the Mono runtime. The static block registers the class and its
 * native method list before any instance exists. The constructor then creates the paired managed
 * object.
 */
package ixleza;

public class DbsoftPayWXPay
	extends JSIBaseClass
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// The entry names the native method, its JNI signature and a binding tag. The signature
		// here takes eight Strings and returns void, matching n_wxPay below.
		__md_methods = 
			"n_wxPay:(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V:__export__\n" +
			"";
		mono.android.Runtime.register ("Dbsoft.DbsoftPayWXPay, com.dbsoft.inkstone", DbsoftPayWXPay.class, __md_methods);
	}

	public DbsoftPayWXPay ()
	{
		super ();
		if (getClass () == DbsoftPayWXPay.class)
			mono.android.TypeManager.Activate ("Dbsoft.DbsoftPayWXPay, com.dbsoft.inkstone", "", this, new java.lang.Object[] {  });
	}


	@android.webkit.JavascriptInterface

	public void wxPay (java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String p3, java.lang.String p4, java.lang.String p5, java.lang.String p6, java.lang.String p7)
	{
		// Nothing is checked or converted here, so nulls and empty strings reach the native side
		// as given.
		n_wxPay (p0, p1, p2, p3, p4, p5, p6, p7);
	}

	private native void n_wxPay (java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String p3, java.lang.String p4, java.lang.String p5, java.lang.String p6, java.lang.String p7);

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
