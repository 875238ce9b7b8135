// Plain stand-in for the GPUImage library, an OpenGL renderer that is not rebuilt: the filter
// keeps the values it is set to and draws nothing.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageWhiteBalanceFilter extends GPUImageFilter {

    private float temperature;

    public GPUImageWhiteBalanceFilter() {
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }
}
