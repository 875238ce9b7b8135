// Plain stand-in for the GPUImage library, an OpenGL renderer that is not rebuilt: the filter
// keeps the values it is set to and draws nothing.
package jp.co.cyberagent.android.gpuimage;

public class GPUImage3x3TextureSamplingFilter extends GPUImageFilter {

    private float lineSize;

    public GPUImage3x3TextureSamplingFilter() {
    }

    public void setLineSize(float lineSize) {
        this.lineSize = lineSize;
    }
}
