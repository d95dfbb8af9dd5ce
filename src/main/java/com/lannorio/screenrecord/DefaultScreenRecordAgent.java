/*
 * Fallback screen-record agent that does no recording. Each operation logs a trace, then either
 * returns an empty or zero value or calls the given listener at once, on the caller's thread, with
 * a failure payload. ScreenRecordAgent.createInstance builds it when no configured agent class can
 * be loaded, so callers get well-formed failure results instead of a null agent.
 */
package com.lannorio.screenrecord;

import com.lannorio.Logger.Logger;

final class DefaultScreenRecordAgent extends ScreenRecordAgent
{
    @Override
    public void prepare(SRPrepareListener listener)
    {
        Logger.i("Oasis.screenrecord", "DefaultScreenRecordAgent.prepare");
        // Calls back synchronously before returning, and always reports that preparation did not
        // succeed.
        listener.onPrepareResult(false);
    }

    @Override
    public void hasKeyMoment(String videoPath, SRQueryKeyMomentListener listener)
    {
        Logger.i("Oasis.screenrecord", "DefaultScreenRecordAgent.hasKeyMoment");

        listener.onQueryResult(false);
    }

    @Override
    public void shareVideoToDouyin(String title,
                                              String path,
                                              String hashTag,
                                              int type,
                                              String imagePath,
                                              String text, SRShareListener listener)
    {
        Logger.i("Oasis.screenrecord", "DefaultScreenRecordAgent.shareVideoToDouyin");

        // Failure payloads are JSON strings whose keys differ between methods (error/id/videoPath
        // here, code/msg for deletion), so callers must parse each shape separately.
        listener.onShareResult("{\"error\":999," +
                "\"id\":\"-99999\"," +
                "\"videoPath\":\"\"}");

    }

    @Override
    public String startScreenRecord(int pid, int frameHeight, int frameWidth, long beginTime, long endTime, String uiEntity)
    {
        Logger.i("Oasis.screenrecord", "DefaultScreenRecordAgent.startScreenRecord");

        // No recording id is produced; the result is always an empty string.
        return "";
    }

    @Override
    public void stopScreenRecord()
    {
        Logger.i("Oasis.screenrecord", "DefaultScreenRecordAgent.stopScreenRecord");
    }

    @Override
    public long fetchCurrentRecordingTimestamp()
    {
        // Reports 0 and, unlike the other methods, logs nothing.
        return 0;
    }

    @Override
    public void postRecordProcess(String id, SRPostProcessListener listener)
    {
        Logger.i("Oasis.screenrecord", "DefaultScreenRecordAgent.postRecordProcess");

        // The errorMsg UsedDefaultAgent, together with succ -1 and an empty videos array, marks
        // the result as coming from this fallback.
        listener.onProcessResult("{\"error\":-99999," +
                "\"errorMsg\":\"UsedDefaultAgent\"," +
                "\"id\":\"-99999\"," +
                "\"succ\":-1," +
                "\"videos\":[]}");

    }
    @Override
    public void fetchUserVideoList(String extendArg, FetchUserVideoListListener listener)
    {
        Logger.i("Oasis.screenrecord", "DefaultScreenRecordAgent.fetchMarketing");

        listener.onFail("{\"error\":999," +
                "\"errorMsg\":\"Use Default Agent\"}");

    }
    @Override
    public void deleteVideoRecord(String id, DeleteVideoRecordListener listener)
    {
        Logger.i("Oasis.screenrecord", "DefaultScreenRecordAgent.deleteVideoRecord");
        // Failure is reported through onFail even though the code field is 0.
        listener.onFail("{\"code\":0," +
                "\"msg\":\"Use Default Agent\"}");
    }

    @Override
    public void saveToServer(String url, SaveToServerListener listener)
    {
        Logger.i("Oasis.screenrecord", "DefaultScreenRecordAgent.saveToServer");
        listener.onResult("{\"error\":999," +
                "\"errorMsg\":\"Use Default Agent\"}");
    }
}
