/*
 * Receives one value from the Android WebView and passes it to native code. It can be used
 * wherever a ValueCallback is expected, such as the result of evaluateJavascript.
 */
package ixleza;

/**
>Javascript callback class
*/
public class JSCallBack
	implements
		mono.android.IGCUserPeer,
		android.webkit.ValueCallback
{
/** @hide */
	public static final String __md_methods;
	static {
		// The entry names an interface invoker type as well as the handler, because onReceiveValue
		// comes from an interface rather than a base class.
		__md_methods = 
			"n_onReceiveValue:(Ljava/lang/Object;)V:GetOnReceiveValue_Ljava_lang_Object_Handler:Android.Webkit.IValueCallbackInvoker, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=null\n" +
			"";
		mono.android.Runtime.register ("Dbsoft.JSCallBack, com.dbsoft.inkstone", JSCallBack.class, __md_methods);
	}

	public JSCallBack ()
	{
		super ();
		if (getClass () == JSCallBack.class)
			mono.android.TypeManager.Activate ("Dbsoft.JSCallBack, com.dbsoft.inkstone", "", this, new java.lang.Object[] {  });
	}


	public void onReceiveValue (java.lang.Object p0)
	{
		n_onReceiveValue (p0);
	}

	private native void n_onReceiveValue (java.lang.Object p0);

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
