/*
 * Opens an ArcSDE geodatabase workspace from six connection values: server, instance, database,
 * user, password and version. These come either from the Setting keys or from the constructor
 * arguments. getWorkspace() opens the connection on first call and returns the same Workspace
 * afterwards. getSingleWorkspace() does the same through one static SDEConn built from settings.
 * Opening errors surface from getWorkspace as Throwable, and from getSingleWorkspace as a
 * RuntimeException carrying only the message.
 */
package com.dralaza.webgis;

import com.dralaza.common.Setting;
import com.esri.arcgis.datasourcesGDB.SdeWorkspaceFactory;
import com.esri.arcgis.geodatabase.Workspace;
import com.esri.arcgis.system.IPropertySet;
import com.esri.arcgis.system.PropertySet;

/**
 * <p>
 * Description:SDE对象
 * </p>
 *
 */
public class SDEConn
{
    private String server = null;
    private String instance = null;
    private String database = null;
    private String user = null;
    private String password = null;
    private String version = null;
    private Workspace workspace = null;
    /**
     * Shared instance behind getSingleWorkspace; it is public, so other code can read or replace
     * it directly.
     */
    public static SDEConn sdeAccess = null;

    public SDEConn() {
        // Values are read once here, so settings changed later do not reach an SDEConn that
        // already exists.
        this.server = Setting.getString("WebGISServer");
        this.instance = Setting.getString("WebGISInstance");
        this.database = Setting.getString("WebGISDatabase");
        this.user = Setting.getString("WebGISUser");
        this.password = Setting.getString("WebGISPassword");
        this.version = Setting.getString("WebGISVersion");
    }

    public SDEConn(String svr, String ist, String dbs, String usr, String pwd, String vsn) {
        this.server = svr;
        this.instance = ist;
        this.database = dbs;
        this.user = usr;
        this.password = pwd;
        this.version = vsn;
    }

    private Workspace init() throws Throwable {
        SdeWorkspaceFactory workspaceFactory = new SdeWorkspaceFactory();
        IPropertySet connection = new PropertySet();
        connection.setProperty("SERVER", this.server);
        connection.setProperty("INSTANCE", this.instance);
        connection.setProperty("DATABASE", this.database);
        connection.setProperty("USER", this.user);
        connection.setProperty("PASSWORD", this.password);
        connection.setProperty("VERSION", this.version);
        // The second argument of open is the window handle; 0 means no parent window.
        this.workspace = (Workspace) workspaceFactory.open(connection, 0);
        System.out.println("AO is initialized.");
        return this.workspace;
    }

    public Workspace getWorkspace() throws Throwable {
        // If init throws, workspace stays null, so the next call tries to open the connection
        // again.
        if (this.workspace == null) {
            this.workspace = init();
        }
        return this.workspace;
    }

    public static Workspace getSingleWorkspace() {
        // Only the first call builds the shared SDEConn; later calls reuse it and its cached
        // workspace.
        if (sdeAccess == null) {
            sdeAccess = new SDEConn();
        }
        try {
            return sdeAccess.getWorkspace();
        } catch (Throwable ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex.getMessage());
        }
    }
}
