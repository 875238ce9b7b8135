// Plain stand-in for the GPUImage library, an OpenGL renderer that is not rebuilt: the filter
// keeps the values it is set to and draws nothing.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageEmbossFilter extends GPUImage3x3TextureSamplingFilter {

    private float intensity;

    public GPUImageEmbossFilter() {
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }
}
