/*
 * Bridges certificate and signature operations from WebView JavaScript to native code. One setter
 * takes the certificate server address, and six calls each take strings and return a string. Every
 * method passes its arguments straight through, so any parsing, validation and error reporting can
 * only happen on the native side, and the returned strings reach JavaScript unchanged. The only
 * state kept in Java is the reference list.
 */
package ixleza;

public class DbsoftSecurity
	extends JSIBaseClass
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry gives the native name and its JNI signature. For example, n_signature takes
		// three Strings and returns a String, matching its declaration below. Changing a parameter
		// list means changing both the declaration and this entry.
		__md_methods = 
			"n_setCertServerIP:(Ljava/lang/String;)V:__export__\n" +
			"n_requestCert:(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;:__export__\n" +
			"n_signature:(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;:__export__\n" +
			"n_verifySignature:(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;:__export__\n" +
			"n_updateCert:(Ljava/lang/String;)Ljava/lang/String;:__export__\n" +
			"n_getCerts:(Ljava/lang/String;)Ljava/lang/String;:__export__\n" +
			"n_getCert:(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;:__export__\n" +
			"";
		mono.android.Runtime.register ("Dbsoft.DbsoftSecurity, com.dbsoft.inkstone", DbsoftSecurity.class, __md_methods);
	}

	public DbsoftSecurity ()
	{
		super ();
		if (getClass () == DbsoftSecurity.class)
			mono.android.TypeManager.Activate ("Dbsoft.DbsoftSecurity, com.dbsoft.inkstone", "", this, new java.lang.Object[] {  });
	}


	@android.webkit.JavascriptInterface

	public void setCertServerIP (java.lang.String p0)
	{
		n_setCertServerIP (p0);
	}

	private native void n_setCertServerIP (java.lang.String p0);


	@android.webkit.JavascriptInterface

	public java.lang.String requestCert (java.lang.String p0, java.lang.String p1)
	{
		// The result comes back synchronously, so the calling script waits until the native call
		// completes.
		return n_requestCert (p0, p1);
	}

	private native java.lang.String n_requestCert (java.lang.String p0, java.lang.String p1);


	@android.webkit.JavascriptInterface

	public java.lang.String signature (java.lang.String p0, java.lang.String p1, java.lang.String p2)
	{
		return n_signature (p0, p1, p2);
	}

	private native java.lang.String n_signature (java.lang.String p0, java.lang.String p1, java.lang.String p2);


	@android.webkit.JavascriptInterface

	public java.lang.String verifySignature (java.lang.String p0, java.lang.String p1)
	{
		return n_verifySignature (p0, p1);
	}

	private native java.lang.String n_verifySignature (java.lang.String p0, java.lang.String p1);


	@android.webkit.JavascriptInterface

	public java.lang.String updateCert (java.lang.String p0)
	{
		return n_updateCert (p0);
	}

	private native java.lang.String n_updateCert (java.lang.String p0);


	@android.webkit.JavascriptInterface

	public java.lang.String getCerts (java.lang.String p0)
	{
		return n_getCerts (p0);
	}

	private native java.lang.String n_getCerts (java.lang.String p0);


	@android.webkit.JavascriptInterface

	public java.lang.String getCert (java.lang.String p0, java.lang.String p1)
	{
		return n_getCert (p0, p1);
	}

	private native java.lang.String n_getCert (java.lang.String p0, java.lang.String p1);

	/**
	 * Holds strong Java references to objects added through monodroidAddReference, keeping them
	 * reachable as long as this instance is. The list is created on the first add.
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
