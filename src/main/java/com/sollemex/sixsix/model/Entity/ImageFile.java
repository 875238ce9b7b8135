/*
 * Describes one image by id, display name and file path, plus a selection flag. Only the flag can
 * change after construction, and it starts false.
 */
package com.sollemex.sixsix.model.Entity;

import java.io.Serializable;

public class ImageFile implements Serializable {

    /**
     * Fixed at 1, so serialized copies stay readable as long as the fields remain compatible.
     */
    private static final long serialVersionUID = 1;
    private String m_id;
    private String m_name;
    private String m_path;
    private boolean m_isSelected;

    public ImageFile(String id, String name, String path) {
        m_id = id;
        m_name = name;
        m_path = path;
    }

    public String getId() {
        return m_id;
    }

    public String getName() {
        return m_name;
    }

    public String getPath() {
        return m_path;
    }

    public boolean isSelected() {
        return m_isSelected;
    }

    public void setSelected(boolean isSelected) {
        m_isSelected = isSelected;
    }

}
