/*
 * Gives WebView JavaScript four printing entry points, each passing its string arguments straight
 * to a native method registered for this class. The static block must list every native method
 * with its exact JNI signature, because that list is how the runtime binds them. getInstance and
 * setUserId come from JSIBaseClass.
 */
package ixleza;

public class DbsoftPrinting
	extends JSIBaseClass
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_PrintSetup:(Ljava/lang/String;)V:__export__\n" +
			"n_printDataByNet:(Ljava/lang/String;)V:__export__\n" +
			"n_printHtmlByBT:(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V:__export__\n" +
			"n_printDataByBT:(Ljava/lang/String;)V:__export__\n" +
			"";
		mono.android.Runtime.register ("Dbsoft.DbsoftPrinting, com.dbsoft.inkstone", DbsoftPrinting.class, __md_methods);
	}

	public DbsoftPrinting ()
	{
		super ();
		if (getClass () == DbsoftPrinting.class)
			mono.android.TypeManager.Activate ("Dbsoft.DbsoftPrinting, com.dbsoft.inkstone", "", this, new java.lang.Object[] {  });
	}


	@android.webkit.JavascriptInterface

	public void printSetup (java.lang.String p0)
	{
		// printSetup forwards to n_PrintSetup, and the capital P is part of the registered name.
		n_PrintSetup (p0);
	}

	private native void n_PrintSetup (java.lang.String p0);


	@android.webkit.JavascriptInterface

	public void printData (java.lang.String p0)
	{
		// The JavaScript name printData differs from the native name n_printDataByNet; only the
		// native name has to match its registration entry.
		n_printDataByNet (p0);
	}

	private native void n_printDataByNet (java.lang.String p0);


	@android.webkit.JavascriptInterface

	public void printHtmlByBT (java.lang.String p0, java.lang.String p1, java.lang.String p2)
	{
		n_printHtmlByBT (p0, p1, p2);
	}

	private native void n_printHtmlByBT (java.lang.String p0, java.lang.String p1, java.lang.String p2);


	@android.webkit.JavascriptInterface

	public void printDataByBT (java.lang.String p0)
	{
		n_printDataByBT (p0);
	}

	private native void n_printDataByBT (java.lang.String p0);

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
