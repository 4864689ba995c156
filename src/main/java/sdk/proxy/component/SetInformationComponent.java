/*
 * Holds the latest project, account and role info as plain replaceable references, each starting
 * as an empty model instance so getters return an object before anything is set.
 */
package sdk.proxy.component;

import com.dratetor.router.component.ServiceComponent;
import com.dratetor.router.model.AccountInfo;
import com.dratetor.router.model.ProjectInfo;
import com.dratetor.router.model.RoleInfo;

/**
 * Keeps the information the game sets: events setProjectInfo, setAccountInfo and setRoleInfo,
 * whose eventData fields are the model's properties. Each event replaces what was set before.
 */
public class SetInformationComponent extends ServiceComponent {
    private ProjectInfo projectInfo = new ProjectInfo();
    private AccountInfo accountInfo = new AccountInfo();
    private RoleInfo roleInfo = new RoleInfo();

    public void setProjectInfo(ProjectInfo projectInfo) {
        // The object is stored as given, not copied, and a null argument makes the getter return
        // null afterwards.
        this.projectInfo = projectInfo;
    }

    public void setAccountInfo(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    public void setRoleInfo(RoleInfo roleInfo) {
        this.roleInfo = roleInfo;
    }

    public ProjectInfo getProjectInfo() {
        return projectInfo;
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public RoleInfo getRoleInfo() {
        return roleInfo;
    }
}
