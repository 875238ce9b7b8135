// Plain stand-in for the GPUImage library, an OpenGL renderer that is not rebuilt: the filter
// keeps the values it is set to and draws nothing.
package jp.co.cyberagent.android.gpuimage;

/**
 * The base filter; on its own it leaves the picture as it is.
 */
public class GPUImageFilter {

    public GPUImageFilter() {
    }
}
