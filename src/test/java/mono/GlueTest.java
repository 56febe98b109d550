/*
 * Checks that each glue class hands its callbacks to Runtime.managed. Before each test the static
 * hook is replaced with one that records the peer, managed type name, handler name and arguments,
 * and each test compares the recorded list, in order, with the expected calls. The peer is the
 * glue object itself, and arguments must arrive unchanged and in Java order.
 */
package mono;

import static org.junit.Assert.assertEquals;

import com.google.vr.sdk.base.Eye;
import com.google.vr.sdk.base.HeadTransform;
import com.google.vr.sdk.base.Viewport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;

import md5e921ca5590346d32b9ef77e48a6042e2.SceneRenderer;
import mono.android.Runtime;
import mono.com.google.vr.cardboard.EglReadyListener_EventListenerImplementor;
import mono.com.google.vr.sdk.controller.ControllerManager_EventListenerImplementor;
import mono.com.sony.lip.android.wasabi.DrmProxyListenerImplementor;
import org.junit.Before;
import org.junit.Test;

/** Plain JUnit: the stand-in runtime's JNI library is loaded by one class loader only. */
public class GlueTest {
    private static final String GVR_BINDING = ", Lip.Player.Android.GvrBinding";

    private final List<List<Object>> calls = new ArrayList<List<Object>>();

    @Before
    public void recordManagedCalls() {
        // Runtime.managed is static, so each test installs a hook bound to its own calls list.
        Runtime.managed = (peer, managedType, handler, args) -> calls.add(call(peer, managedType, handler, args));
    }

    /**
     * The arguments are wrapped in a List because arrays compare by identity, while List.equals
     * compares element by element.
     */
    private static List<Object> call(Object peer, String managedType, String handler, Object... args) {
        return Arrays.asList(peer, managedType, handler, Arrays.asList(args));
    }

    @Test
    public void sceneRendererForwardsEachRendererCallbackToItsPeer() {
        String type = "Lip.VrComponent.Droid.Views.Vr.SceneRenderer, Lip.Player.Android";
        SceneRenderer renderer = new SceneRenderer();
        // An empty anonymous EGLConfig gives a distinct object that compares by identity, so the
        // expected call matches only if that same instance is passed on.
        EGLConfig config = new EGLConfig() {
        };
        HeadTransform head = new HeadTransform();
        Eye eye = new Eye();
        Viewport viewport = new Viewport();
        renderer.onSurfaceCreated(config);
        renderer.onSurfaceChanged(640, 480);
        renderer.onNewFrame(head);
        renderer.onDrawEye(eye);
        renderer.onFinishFrame(viewport);
        renderer.onRendererShutdown();
        // An instance of a subclass is expected to forward with a null managed type instead of the
        // SceneRenderer type.
        SceneRenderer subclass = new SceneRenderer() {
        };
        subclass.onRendererShutdown();
        // Handler names end in the Java parameter types written as JNI signature letters, so
        // GetOnSurfaceChanged_IIHandler takes two ints; 640 and 480 are boxed to Integers to
        // match.
        assertEquals(Arrays.asList(
                call(renderer, type, "GetOnSurfaceCreated_Ljavax_microedition_khronos_egl_EGLConfig_Handler", config),
                call(renderer, type, "GetOnSurfaceChanged_IIHandler", 640, 480),
                call(renderer, type, "GetOnNewFrame_Lcom_google_vr_sdk_base_HeadTransform_Handler", head),
                call(renderer, type, "GetOnDrawEye_Lcom_google_vr_sdk_base_Eye_Handler", eye),
                call(renderer, type, "GetOnFinishFrame_Lcom_google_vr_sdk_base_Viewport_Handler", viewport),
                call(renderer, type, "GetOnRendererShutdownHandler"),
                call(subclass, null, "GetOnRendererShutdownHandler")), calls);
    }

    @Test
    public void eglReadyListenerForwardsOnEglReady() {
        EglReadyListener_EventListenerImplementor listener = new EglReadyListener_EventListenerImplementor();
        listener.onEglReady();
        assertEquals(Arrays.asList(call(listener,
                "Com.Google.VR.Cardboard.EglReadyListener+IEventListenerImplementor" + GVR_BINDING,
                "GetOnEglReadyHandler")), calls);
    }

    @Test
    public void controllerListenerForwardsStatusAndRecentering() {
        // Both GVR listeners share the GVR_BINDING suffix after their type name.
        String type = "Com.Google.VR.Sdk.Controller.ControllerManager+IEventListenerImplementor" + GVR_BINDING;
        ControllerManager_EventListenerImplementor listener = new ControllerManager_EventListenerImplementor();
        listener.onApiStatusChanged(3);
        listener.onRecentered();
        assertEquals(Arrays.asList(
                call(listener, type, "GetOnApiStatusChanged_IHandler", 3),
                call(listener, type, "GetOnRecenteredHandler")), calls);
    }

    @Test
    public void drmProxyListenerForwardsCodeAndMessage() {
        DrmProxyListenerImplementor listener = new DrmProxyListenerImplementor();
        listener.onErrorNotification(2, "license expired");
        // Here the signature part ILjava_lang_String_ matches the int code and the String message,
        // which pass through as given.
        assertEquals(Arrays.asList(call(listener,
                "Com.Sony.Lip.Android.Wasabi.IDrmProxyListenerImplementor, Lip.Player.Android.Binding",
                "GetOnErrorNotification_ILjava_lang_String_Handler", 2, "license expired")), calls);
    }
}
