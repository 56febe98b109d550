/*
 * Relays DRM proxy error notifications to managed code. onErrorNotification hands the error code
 * and message to a native method that the static registration binds to a managed handler. The
 * constructor creates the managed peer only when this class itself is instantiated, not a
 * subclass. Added references are kept in a list until cleared.
 */
package mono.com.sony.lip.android.wasabi;

public class DrmProxyListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.draratro.lip.android.wasabi.DrmProxyListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onErrorNotification:(ILjava/lang/String;)V:GetOnErrorNotification_ILjava_lang_String_Handler:Com.Sony.Lip.Android.Wasabi.IDrmProxyListenerInvoker, Lip.Player.Android.Binding\n" +
			"";
		mono.android.Runtime.register ("Com.Sony.Lip.Android.Wasabi.IDrmProxyListenerImplementor, Lip.Player.Android.Binding", DrmProxyListenerImplementor.class, __md_methods);
	}


	public DrmProxyListenerImplementor ()
	{
		super ();
		if (getClass () == DrmProxyListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Sony.Lip.Android.Wasabi.IDrmProxyListenerImplementor, Lip.Player.Android.Binding", "", this, new java.lang.Object[] {  });
	}


	/**
	 * Both arguments reach native code unchanged, even when the message is null.
	 */
	public void onErrorNotification (int p0, java.lang.String p1)
	{
		n_onErrorNotification (p0, p1);
	}

	private native void n_onErrorNotification (int p0, java.lang.String p1);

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
