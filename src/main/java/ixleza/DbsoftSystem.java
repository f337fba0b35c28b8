package ixleza;

public class DbsoftSystem
	extends JSIBaseClass
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_clearWebCache:()I:__export__\n" +
			"n_setRuntimeMode:(Ljava/lang/String;)I:__export__\n" +
			"n_getRuntimeMode:()Ljava/lang/String;:__export__\n" +
			"n_getToken:()Ljava/lang/String;:__export__\n" +
			"n_navigate:(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;:__export__\n" +
			"n_saveConfiguration:(Ljava/lang/String;Ljava/lang/String;)I:__export__\n" +
			"n_loadConfiguration:(Ljava/lang/String;)Ljava/lang/String;:__export__\n" +
			"n_call:(Ljava/lang/String;)V:__export__\n" +
			"n_sendSms:(Ljava/lang/String;Ljava/lang/String;)V:__export__\n" +
			"n_getContracts:(Landroid/content/Context;)Ljava/lang/String;:__export__\n" +
			"n_systemTouchID:(Ljava/lang/String;)V:__export__\n" +
			"n_loadPdfFromUri:(Ljava/lang/String;)V:__export__\n" +
			"";
		mono.android.Runtime.register ("Dbsoft.DbsoftSystem, com.dbsoft.inkstone", DbsoftSystem.class, __md_methods);
	}

	public DbsoftSystem ()
	{
		super ();
		if (getClass () == DbsoftSystem.class)
			mono.android.TypeManager.Activate ("Dbsoft.DbsoftSystem, com.dbsoft.inkstone", "", this, new java.lang.Object[] {  });
	}


	/**
>Clear web cache
>
>Return report status
*/

	@android.webkit.JavascriptInterface

	public int clearWebCache ()
	{
		return n_clearWebCache ();
	}

	private native int n_clearWebCache ();


	/**
>
>Set Runtime Mode
> @param p0 Mode name
>
>Return report status
*/

	@android.webkit.JavascriptInterface

	public int setRuntimeMode (java.lang.String p0)
	{
		return n_setRuntimeMode (p0);
	}

	private native int n_setRuntimeMode (java.lang.String p0);


	/**
>
>Get Runtime Mode
>
>Return Mode string
*/

	@android.webkit.JavascriptInterface

	public java.lang.String getRuntimeMode ()
	{
		return n_getRuntimeMode ();
	}

	private native java.lang.String n_getRuntimeMode ();


	/**
>
>Get device Token
>
>Return Token string
*/

	@android.webkit.JavascriptInterface

	public java.lang.String getToken ()
	{
		return n_getToken ();
	}

	private native java.lang.String n_getToken ();


	/**
>
>Open URL
> @param p0 url string
> @param p1 uri formdata
>
*/

	@android.webkit.JavascriptInterface

	public java.lang.String navigate (java.lang.String p0, java.lang.String p1)
	{
		return n_navigate (p0, p1);
	}

	private native java.lang.String n_navigate (java.lang.String p0, java.lang.String p1);


	/**
>
>Set device Configuration
> @param p0 Configuration key
> @param p1 Json data string
>
>Return report status
*/

	@android.webkit.JavascriptInterface

	public int saveConfiguration (java.lang.String p0, java.lang.String p1)
	{
		return n_saveConfiguration (p0, p1);
	}

	private native int n_saveConfiguration (java.lang.String p0, java.lang.String p1);


	/**
>
>Load device Configuration by key
> @param p0 Configuration key
>
>Return Json data string
*/

	@android.webkit.JavascriptInterface

	public java.lang.String loadConfiguration (java.lang.String p0)
	{
		return n_loadConfiguration (p0);
	}

	private native java.lang.String n_loadConfiguration (java.lang.String p0);


	/**
>
>Make phone call
> @param p0 Phone number
>
*/

	@android.webkit.JavascriptInterface

	public void call (java.lang.String p0)
	{
		n_call (p0);
	}

	private native void n_call (java.lang.String p0);


	/**
>
>Send SMS
> @param p0 Phone number
> @param p1 SMS text
>
*/

	@android.webkit.JavascriptInterface

	public void sendSms (java.lang.String p0, java.lang.String p1)
	{
		n_sendSms (p0, p1);
	}

	private native void n_sendSms (java.lang.String p0, java.lang.String p1);


	/**
>
>Get System contract
>
>Return Contract string
*/

	@android.webkit.JavascriptInterface

	public java.lang.String getContracts (android.content.Context p0)
	{
		return n_getContracts (p0);
	}

	private native java.lang.String n_getContracts (android.content.Context p0);


	/**
>
>Call system TouchID
>
*/

	@android.webkit.JavascriptInterface

	public void systemTouchID (java.lang.String p0)
	{
		n_systemTouchID (p0);
	}

	private native void n_systemTouchID (java.lang.String p0);


	/**
>
>Read PDF file via Uri
> @param p0 pdf uri
>
*/

	@android.webkit.JavascriptInterface

	public void loadPdfFromUri (java.lang.String p0)
	{
		n_loadPdfFromUri (p0);
	}

	private native void n_loadPdfFromUri (java.lang.String p0);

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
