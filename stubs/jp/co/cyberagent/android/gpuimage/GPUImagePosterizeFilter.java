// Plain stand-in for the GPUImage library, an OpenGL renderer that is not rebuilt: the filter
// keeps the values it is set to and draws nothing.
package jp.co.cyberagent.android.gpuimage;

public class GPUImagePosterizeFilter extends GPUImageFilter {

    private int colorLevels;

    public GPUImagePosterizeFilter() {
    }

    public void setColorLevels(int colorLevels) {
        this.colorLevels = colorLevels;
    }
}
