// Plain stand-in for the GPUImage library, an OpenGL renderer that is not rebuilt: the filter
// keeps the values it is set to and draws nothing.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageRGBFilter extends GPUImageFilter {

    private float red;

    public GPUImageRGBFilter() {
    }

    public void setRed(float red) {
        this.red = red;
    }
}
