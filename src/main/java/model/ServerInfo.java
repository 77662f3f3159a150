package model;

/**
 * One entry of the server list: the shown name and flag, the bundled profile file and its
 * credentials. Saved as Gson JSON under "ServerObj".
 */
public class ServerInfo {
    public String name;
    public int flag;
    public String ovpnFile;
    public String userName;
    public String password;
    /**
     * -1 for auto-select, else the position among the real servers.
     */
    public int id;

    /**
     * The constructor leaves id at 0, so the caller must set it: -1 for auto-select, else the
     * position.
     */
    public ServerInfo(String name, int flag, String ovpnFile, String userName, String password) {
        this.name = name;
        this.flag = flag;
        this.ovpnFile = ovpnFile;
        this.userName = userName;
        this.password = password;
    }
}
