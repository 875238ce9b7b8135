// Plain stand-in for the GPUImage library, an OpenGL renderer that is not rebuilt: the filter
// keeps the values it is set to and draws nothing.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageDissolveBlendFilter extends GPUImageFilter {

    private float mix;

    public GPUImageDissolveBlendFilter() {
    }

    public void setMix(float mix) {
        this.mix = mix;
    }
}
