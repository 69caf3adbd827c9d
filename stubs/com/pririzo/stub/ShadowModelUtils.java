package com.pririzo.stub;

import com.pririzo.interfaces.Model;
import com.pririzo.model.CommercialModel;
import com.pririzo.model.GameHallModel;
import com.pririzo.model.GameModel;
import com.pririzo.model.LandlordModel;
import com.pririzo.model.LoginModel;
import com.pririzo.model.MatchsModel;
import com.pririzo.model.ModelUtils;
import com.pririzo.model.PersonalModel;
import com.pririzo.model.SettingModel;
import com.pririzo.model.TaskModel;
import com.pririzo.model.ThreeDiggerModel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in of the native game core: the models' update (core to Java) and save (Java to core),
 * handed to the area parts of the stand-in.
 */
@Implements(ModelUtils.class)
public class ShadowModelUtils {
	@Implementation public static void JNI_SaveWaitModel(Model wm) { }
	@Implementation public static void JNI_UpdateWaitModel(Model wm) { HallCore.updateWait(wm); }
	@Implementation public static void JNI_UpdateTaskModel(TaskModel tm) { HallCore.updateTask(tm); }
	@Implementation public static void JNI_UpdateLoginModel(LoginModel lm) { LoginCore.updateLogin(lm); }
	@Implementation public static void JNI_SaveLoginModel(LoginModel lm) { LoginCore.saveLogin(lm); }
	@Implementation public static void JNI_UpdateMatchList(MatchsModel mm, int zoneId) { HallCore.updateMatchList(mm, zoneId); }
	@Implementation public static void JNI_UpdateLandlordModel(LandlordModel lm, int position) { HallCore.updateLandlord(lm, position); }
	@Implementation public static void JNI_UpdateGameHallModel(GameHallModel ghm) { HallCore.updateGameHall(ghm); }
	@Implementation public static void JNI_SaveGameHallModel(GameHallModel ghm) { }
	@Implementation public static void JNI_SaveMatchModel(MatchsModel mm) { }
	@Implementation public static void JNI_UpdateMatchModel(MatchsModel mm) { HallCore.updateMatchs(mm); }
	@Implementation public static void JNI_SavePersonalModel(PersonalModel pm) { }
	@Implementation public static void JNI_UpdaPersonalModel(PersonalModel pm) { LoginCore.updatePersonal(pm); }
	@Implementation public static void JNI_UpdateSettingModel(SettingModel sm) { }
	@Implementation public static void JNI_SaveSettingModel(SettingModel sm) { }
	@Implementation public static void JNI_SaveThreeDiggerModel(ThreeDiggerModel tdm) { }
	@Implementation public static void JNI_UpdateThreeDiggerModel(ThreeDiggerModel tdm, int postId) { GameCore.updateThreeDigger(tdm, postId); }
	@Implementation public static void JNI_UpdateGameModel(GameModel gm) { }
	@Implementation public static void JNI_SaveGameModel(GameModel gm) { }
	@Implementation public static void JNI_SaveCommercialModel(CommercialModel cm) { }
	@Implementation public static void JNI_UpdateCommercialModel(CommercialModel cm) { }
}
