/*
 * Exposes the call-related settings of a JCConfig through MtcCallDb. The getters build string
 * arrays by index from the counts MtcCallDb reports. The setters write one value and turn the
 * returned status into a boolean by comparing it with MtcConstants.ZOK. The codec setters also
 * save provision through MtcProf, while the bitrate and resolution setters write only their single
 * value.
 */
package com.zenrimex.cloud;

import com.cyvabex.cloud.lemon.MtcCallDb;
import com.cyvabex.cloud.lemon.MtcConstants;
import com.cyvabex.cloud.lemon.MtcProf;

public class JCConfigImpl extends JCConfig {

    public JCConfigImpl() {
        // Fills the inherited call field, so callers of JCConfig reach this MtcCallDb-backed
        // implementation.
        call = new CallImpl();
    }

    public class CallImpl implements Call {
        @Override
        public String[] getEnableAudioCodec() {
            // Indexes run from 0 to count minus one in priority order. A count of zero yields an
            // empty array.
            int count = (int) MtcCallDb.Mtc_CallDbGetAudioCodecCount();
            String[]enableAudioCodec = new String[count];
            for (int i = 0; i < count; i++) {
                enableAudioCodec[i] = MtcCallDb.Mtc_CallDbGetAudioCodecByPriority((short) i);
            }
            return enableAudioCodec;
        }

        @Override
        public String[] getEnableVideoCodec() {
            int count = (int) MtcCallDb.Mtc_CallDbGetVideoCodecCount();
            String[]enableVideoCodec = new String[count];
            for (int i = 0; i < count; i++) {
                enableVideoCodec[i] = MtcCallDb.Mtc_CallDbGetVideoCodecByPriority((short) i);
            }
            return enableVideoCodec;
        }

        @Override
        public String[] getSupportAudioCodec() {
            // Supported codecs are fetched with a plain int index, unlike the enabled lists, which
            // pass a short priority.
            int count = (int) MtcCallDb.Mtc_CallDbGetSuptAudioCodecCount();
            String[]supportAudioCodec = new String[count];
            for (int i = 0; i < count; i++) {
                supportAudioCodec[i] = MtcCallDb.Mtc_CallDbGetSuptAudioCodec(i);
            }
            return supportAudioCodec;
        }

        @Override
        public String[] getSupportVideoCodec() {
            int count = (int) MtcCallDb.Mtc_CallDbGetSuptVideoCodecCount();
            String[]supportVideoCodec = new String[count];
            for (int i = 0; i < count; i++) {
                supportVideoCodec[i] = MtcCallDb.Mtc_CallDbGetSuptVideoCodec(i);
            }
            return supportVideoCodec;
        }

        @Override
        public boolean getVideoArs() {
            // Reads true only when the stored fixed bitrate is 0, which is what setVideoArs(true)
            // writes. Any other value, including the 500 written by setVideoArs(false), reads
            // false.
            return MtcCallDb.Mtc_CallDbGetVideoArsFixBitrate() == 0;
        }

        @Override
        public boolean getVideoSmoothMode() {
            // Only mode 1 counts as smooth, matching the value setVideoSmoothMode(true) writes.
            return MtcCallDb.Mtc_CallDbGetResolutionControlMode() == 1;
        }

        @Override
        public boolean setAudioCodecByPriority(String val, short priority) {
            // The non-short-circuit | evaluates both calls, so provision is saved even when the
            // set fails. The OR of the two status codes is then compared with ZOK.
            return (MtcCallDb.Mtc_CallDbSetAudioCodecByPriority(val, priority) | MtcProf.Mtc_ProfSaveProvision()) == MtcConstants.ZOK;
        }

        @Override
        public boolean setAudioCodecEnable(String val, boolean enable) {
            return (MtcCallDb.Mtc_CallDbSetAudioCodecEnable(val, enable) | MtcProf.Mtc_ProfSaveProvision()) == MtcConstants.ZOK;
        }

        @Override
        public boolean setVideoArs(boolean fixed) {
            // Writes 0 when fixed is true and 500 otherwise. Only this one status code decides the
            // result.
            return (fixed ? MtcCallDb.Mtc_CallDbSetVideoArsFixBitrate(0) : MtcCallDb.Mtc_CallDbSetVideoArsFixBitrate(500)) == MtcConstants.ZOK;
        }

        @Override
        public boolean setVideoCodecByPriority(String val, short priority) {
            return (MtcCallDb.Mtc_CallDbSetVideoCodecByPriority(val, priority) | MtcProf.Mtc_ProfSaveProvision()) == MtcConstants.ZOK;
        }

        @Override
        public boolean setVideoCodecEnable(String val, boolean enable) {
            return (MtcCallDb.Mtc_CallDbSetVideoCodecEnable(val, enable) | MtcProf.Mtc_ProfSaveProvision()) == MtcConstants.ZOK;
        }

        @Override
        public boolean setVideoSmoothMode(boolean smooth) {
            return (smooth ? MtcCallDb.Mtc_CallDbSetResolutionControlMode(1) : MtcCallDb.Mtc_CallDbSetResolutionControlMode(0)) == MtcConstants.ZOK;
        }

    }
}
