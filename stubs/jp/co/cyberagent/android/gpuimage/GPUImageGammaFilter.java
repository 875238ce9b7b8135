// Plain stand-in for the GPUImage library, an OpenGL renderer that is not rebuilt: the filter
// keeps the values it is set to and draws nothing.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageGammaFilter extends GPUImageFilter {

    private float gamma;

    public GPUImageGammaFilter() {
    }

    public void setGamma(float gamma) {
        this.gamma = gamma;
    }
}
