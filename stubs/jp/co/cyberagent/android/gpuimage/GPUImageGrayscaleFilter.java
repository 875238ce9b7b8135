// Plain stand-in for the GPUImage library, an OpenGL renderer that is not rebuilt: the filter
// keeps the values it is set to and draws nothing.
package jp.co.cyberagent.android.gpuimage;

/**
 * Shows the picture in shades of grey; it has no setting.
 */
public class GPUImageGrayscaleFilter extends GPUImageFilter {

    public GPUImageGrayscaleFilter() {
    }
}
