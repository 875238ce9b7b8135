// Plain stand-in for the GPUImage library, an OpenGL renderer that is not rebuilt: the filter
// keeps the values it is set to and draws nothing.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageOpacityFilter extends GPUImageFilter {

    private float opacity;

    public GPUImageOpacityFilter() {
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }
}
