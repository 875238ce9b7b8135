// Plain stand-in for the GPUImage library, an OpenGL renderer that is not rebuilt: the filter
// keeps the values it is set to and draws nothing.
package jp.co.cyberagent.android.gpuimage;

public class GPUImagePixelationFilter extends GPUImageFilter {

    private float pixel;

    public GPUImagePixelationFilter() {
    }

    public void setPixel(float pixel) {
        this.pixel = pixel;
    }
}
