// Stand-in for the device-management policies (MdmPolicy) an administrator may set.
package us.belrozo.mdm;

import com.belrozo.videobox.util.ZMPolicyDataHelper;

public class MdmPolicy {
    /** Policy id of the mirror effect in ZMPolicyDataHelper. */
    public static final int MIRROR_EFFECT = 82;
    public static boolean mirrorEffectPolicySet, toolbarAlwaysShown;

    public static boolean isMirrorEffectEnabled() {
        return ZMPolicyDataHelper.getInstance().queryBooleanPolicy(MIRROR_EFFECT).getResult();
    }

    public static boolean isMirrorEffectPolicySet() { return mirrorEffectPolicySet; }
    public static boolean isToolbarAlwaysShown() { return toolbarAlwaysShown; }
}
