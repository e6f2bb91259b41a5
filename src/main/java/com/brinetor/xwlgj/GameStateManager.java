/*
 * Keeps a fixed-size table of game activity states indexed by integer ID and builds each one
 * lazily, the first time changeState selects it. changeState exits the current state, records the
 * new ID, then enters the new state. IDs that createStateByID does not map leave their slot null,
 * so the switch still happens but nothing is entered.
 */
package com.brinetor.xwlgj;

import com.brinetor.IGameActivityState;
import com.brinetor.IStateManager;
import com.brinetor.xwlgj.GameInterface.IDragonb;

public class GameStateManager implements IStateManager{
	
	private IGameActivityState[] mStates = null;
	/**
	 * Starts at 0. Slot 0 never receives an object from createStateByID, so the first changeState
	 * has nothing to exit.
	 */
	private int mCurrentStateID = 0;
	private IDragonb mGameActivity = null;
	
	public void changeState(int stateID){
		// Out-of-range IDs, negatives included, are ignored and leave the current state unchanged.
		if (stateID >= 0 && stateID < mStates.length){
			//new the state
			if (null == mStates[stateID]){
				mStates[stateID] = createStateByID(stateID);
			}
			
			// If stateID equals the current ID, the same state gets exit followed by enter.
			if (null != mStates[mCurrentStateID]){
				mStates[mCurrentStateID].exit();			
			}
			mCurrentStateID = stateID;
			
			if (null != mStates[stateID]){
				mStates[stateID].enter();
			}			
		}
	}
	
	public GameStateManager(int stateCount, IDragonb pGameActivity){
		mStates = new IGameActivityState[stateCount];
		mGameActivity = pGameActivity;
	}
	
	private IGameActivityState createStateByID(int stateID){
		IGameActivityState pState = null;
		switch (stateID){
		case 1:
			pState = new PlatformSDKState(this, mGameActivity, mGameActivity);
			break;
		case 2:
			pState = new GameLogoState(this, mGameActivity, mGameActivity);
			break;
		case 3:
			pState = new YouaiUpdateState(this, mGameActivity, mGameActivity);
			break;
		case 4:
			pState = new GameUpdateState(this, mGameActivity, mGameActivity);
			break;
		case 5:
			pState = new GameContextState(this, mGameActivity, mGameActivity);
			break;
		case 6:
			pState = new GameAppState(this, mGameActivity, mGameActivity);
			break;
		case 8:
			pState = new GameLogoMovieState(this, mGameActivity, mGameActivity);
			break;
		default:
			break;
		}
		return pState;
	}
}
