/*
 * Bridges the VR view's stereo renderer callbacks into the managed Mono runtime. Each public
 * callback passes its arguments unchanged to a matching native method, whose body comes from the
 * managed type named in the static registration. That registration runs when the class is
 * initialized, so the native methods are bound before any instance can receive a callback. The
 * constructor then creates the managed peer, and the reference list keeps Java objects reachable
 * while managed code depends on them.
 */
package md5e921ca5590346d32b9ef77e48a6042e2;

public class SceneRenderer
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.google.vr.sdk.base.GvrView.StereoRenderer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each newline-terminated entry pairs a native method name and its JNI signature with a
		// handler name and the managed type that supplies it; the final empty string only ends the
		// concatenation.
		__md_methods = 
			"n_onDrawEye:(Lcom/google/vr/sdk/base/Eye;)V:GetOnDrawEye_Lcom_google_vr_sdk_base_Eye_Handler:Com.Google.VR.Sdk.Base.GvrView/IStereoRendererInvoker, Lip.Player.Android.GvrBinding\n" +
			"n_onFinishFrame:(Lcom/google/vr/sdk/base/Viewport;)V:GetOnFinishFrame_Lcom_google_vr_sdk_base_Viewport_Handler:Com.Google.VR.Sdk.Base.GvrView/IStereoRendererInvoker, Lip.Player.Android.GvrBinding\n" +
			"n_onNewFrame:(Lcom/google/vr/sdk/base/HeadTransform;)V:GetOnNewFrame_Lcom_google_vr_sdk_base_HeadTransform_Handler:Com.Google.VR.Sdk.Base.GvrView/IStereoRendererInvoker, Lip.Player.Android.GvrBinding\n" +
			"n_onRendererShutdown:()V:GetOnRendererShutdownHandler:Com.Google.VR.Sdk.Base.GvrView/IStereoRendererInvoker, Lip.Player.Android.GvrBinding\n" +
			"n_onSurfaceChanged:(II)V:GetOnSurfaceChanged_IIHandler:Com.Google.VR.Sdk.Base.GvrView/IStereoRendererInvoker, Lip.Player.Android.GvrBinding\n" +
			"n_onSurfaceCreated:(Ljavax/microedition/khronos/egl/EGLConfig;)V:GetOnSurfaceCreated_Ljavax_microedition_khronos_egl_EGLConfig_Handler:Com.Google.VR.Sdk.Base.GvrView/IStereoRendererInvoker, Lip.Player.Android.GvrBinding\n" +
			"";
		mono.android.Runtime.register ("Lip.VrComponent.Droid.Views.Vr.SceneRenderer, Lip.Player.Android", SceneRenderer.class, __md_methods);
	}


	public SceneRenderer ()
	{
		super ();
		// Activation runs only when the runtime class is exactly this one, so an instance of a
		// subclass does not create its managed peer through this constructor.
		if (getClass () == SceneRenderer.class)
			mono.android.TypeManager.Activate ("Lip.VrComponent.Droid.Views.Vr.SceneRenderer, Lip.Player.Android", "", this, new java.lang.Object[] {  });
	}


	public void onDrawEye (com.google.vr.sdk.base.Eye p0)
	{
		n_onDrawEye (p0);
	}

	private native void n_onDrawEye (com.google.vr.sdk.base.Eye p0);


	public void onFinishFrame (com.google.vr.sdk.base.Viewport p0)
	{
		n_onFinishFrame (p0);
	}

	private native void n_onFinishFrame (com.google.vr.sdk.base.Viewport p0);


	public void onNewFrame (com.google.vr.sdk.base.HeadTransform p0)
	{
		n_onNewFrame (p0);
	}

	private native void n_onNewFrame (com.google.vr.sdk.base.HeadTransform p0);


	public void onRendererShutdown ()
	{
		n_onRendererShutdown ();
	}

	private native void n_onRendererShutdown ();


	/**
	 * The two sizes are handed on as received, with no check for zero or negative values.
	 */
	public void onSurfaceChanged (int p0, int p1)
	{
		n_onSurfaceChanged (p0, p1);
	}

	private native void n_onSurfaceChanged (int p0, int p1);


	public void onSurfaceCreated (javax.microedition.khronos.egl.EGLConfig p0)
	{
		n_onSurfaceCreated (p0);
	}

	private native void n_onSurfaceCreated (javax.microedition.khronos.egl.EGLConfig p0);

	/**
	 * Created lazily on the first add and afterwards only cleared, never set back to null; while
	 * an object sits in it, the Java garbage collector cannot reclaim it.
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
