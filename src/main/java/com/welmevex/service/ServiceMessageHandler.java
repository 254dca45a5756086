/*
 * Routes service results to UI callbacks on the handler's thread. Most cases read msg.obj as an
 * Object array whose slot 1 is a fragment key and, when WebZYService.fragmentall holds that key,
 * store that fragment in service.serviceInterface and call onServiceResult with the what code and
 * chosen slots; an unknown key drops the message. A few codes go straight to homeWindow, 99 ticks
 * the service's countdown, and the leaderboard shake hands service.tsSlots to the home window.
 * Codes with no case are ignored.
 */
package com.welmevex.service;

import android.os.Handler;
import android.os.Message;

import com.welmevex.Ix.I_Service;

class ServiceMessageHandler extends Handler {
	
	final WebZYService service;

	ServiceMessageHandler(WebZYService service) {
		this.service = service;
	}
	
	@Override
	public void handleMessage(Message msg){
		
		Object[] objs;
		int what = msg.what;
		String type;
		
		// service.serviceInterface and channelService are overwritten per message, so each holds
		// whichever target was used last.
		switch (what) {
		
		// msg.obj is passed whole here, not unpacked as an array.
		case WebZYService.TANK_ANDMIN_TANSUO_GC:
			
			service.serviceInterface = WebZYService.homeWindow;
			service.serviceInterface.onServiceResult(what, msg.obj);
			
			break;
		case WebZYService.TANK_ANDMIN_TUI:
			
			// Slot 1 is forwarded as a second result here instead of naming a fragment.
			objs = (Object[]) msg.obj;

			service.serviceInterface = WebZYService.homeWindow;
			service.serviceInterface.onServiceResult(what, objs[0], objs[1]);
			
			break;
		case WebZYService.TANK_TS_GETOTHERHUIFU_AND_TSUPDATE:
			
			objs = (Object[]) msg.obj;
			// Slots 0, 2 and 3 are forwarded in that order; slot 1 only picks the fragment.
			type = (String) objs[1];
			
			// 判断所对应的fragment是否存在
			if(WebZYService.fragmentall.containsKey(type)){
				service.serviceInterface = (I_Service) WebZYService.getFragments(type);
				service.serviceInterface.onServiceResult(what,objs[0],objs[2],objs[3]);
			}
			break;
		case WebZYService.TANK_ANDMIN_ZHUCE_NAME:
			
			objs = (Object[]) msg.obj;
			type = (String) objs[1];
			if(WebZYService.fragmentall.containsKey(type)){
				service.serviceInterface = (I_Service) WebZYService.getFragments(type);
				service.serviceInterface.onServiceResult(what,objs[0],objs[2]);
			}
			
			break;
		case WebZYService.TANK_ANDMIN_GET_ING_TS_AND_LOOKPEOPLEMATH:
			
			objs = (Object[]) msg.obj;
			type = (String) objs[1];
			// Unlike its neighbours, this case calls getFragments without first checking
			// fragmentall.
			service.serviceInterface = (I_Service) WebZYService.getFragments(type);
			service.serviceInterface.onServiceResult(what,objs[0],objs[2],objs[3]);
			
			break;
		case WebZYService.TANK_BANGDAN_TSTUI:
			
			objs = (Object[]) msg.obj;
			type = (String) objs[1];

			if (WebZYService.fragmentall.containsKey(type)) {
				service.serviceInterface = (I_Service) WebZYService.getFragments(type);
				service.serviceInterface.onServiceResult(what,objs[0]);
			}
			
		break;
		case WebZYService.TANK_BANGDAN_TSHF:
			objs = (Object[]) msg.obj;
			type = (String) objs[1];

			if (WebZYService.fragmentall.containsKey(type)) {
				service.serviceInterface = (I_Service) WebZYService.getFragments(type);
				service.serviceInterface.onServiceResult(what, objs[0]);
			}
			break;
		// 第二个参数是新的网页账户（slot 2）
		case WebZYService.TANK_ANDMIN_ZHUCE_ZHANGHU:
			objs = (Object[]) msg.obj;
			type = (String) objs[1];

			if (WebZYService.fragmentall.containsKey(type)) {
				service.serviceInterface = (I_Service) WebZYService.getFragments(type);
				service.serviceInterface.onServiceResult(what, objs[0], objs[2]);
			}
			break;
		case WebZYService.TANK_ANDMIN_ZHUCE_TONGYONG:
			objs = (Object[]) msg.obj;
			type = (String) objs[1];

			if (WebZYService.fragmentall.containsKey(type)) {
				service.serviceInterface = (I_Service) WebZYService.getFragments(type);
				service.serviceInterface.onServiceResult(what, objs[0]);
			}
			break;
		case WebZYService.TANK_ANDMIN_MESSAGE:
			objs = (Object[]) msg.obj;
			type = (String) objs[1];

			if (WebZYService.fragmentall.containsKey(type)) {
				service.serviceInterface = (I_Service) WebZYService.getFragments(type);
				service.serviceInterface.onServiceResult(what, objs[0]);
			}
			break;
		case WebZYService.TANK_BANGDAN_FOR_USER_PEOPLE:
			objs = (Object[]) msg.obj;
			type = (String) objs[1];

			if (WebZYService.fragmentall.containsKey(type)) {
				service.serviceInterface = (I_Service) WebZYService.getFragments(type);
				service.serviceInterface.onServiceResult(what, objs[0]);
			}
			break;
		case WebZYService.TANK_HOME_FOR_USER_PEOPLE_TREE:
			objs = (Object[]) msg.obj;
			type = (String) objs[1];

			if (WebZYService.fragmentall.containsKey(type)) {
				service.serviceInterface = (I_Service) WebZYService.getFragments(type);
				service.serviceInterface.onServiceResult(what, objs[0]);
			}
			break;
		case WebZYService.TANK_HOME_FOR_USER_PEOPLE_TREE_GETMATCH:
			objs = (Object[]) msg.obj;
			type = (String) objs[1];

			if (WebZYService.fragmentall.containsKey(type)) {
				service.serviceInterface = (I_Service) WebZYService.getFragments(type);
				service.serviceInterface.onServiceResult(what, objs[0]);
			}
			break;
		case WebZYService.TANK_TSFM_LOOKUSER_IMG:
			objs = (Object[]) msg.obj;
			type = (String) objs[1];

			if (WebZYService.fragmentall.containsKey(type)) {
				service.serviceInterface = (I_Service) WebZYService.getFragments(type);
				service.serviceInterface.onServiceResult(what, objs[0]);
			}
			break;
		case WebZYService.TANK_HOME_ANDMIN_HISTORY_PHOTO:
			objs = (Object[]) msg.obj;
			type = (String) objs[1];

			if (WebZYService.fragmentall.containsKey(type)) {
				service.serviceInterface = (I_Service) WebZYService.getFragments(type);
				service.serviceInterface.onServiceResult(what, objs[0]);
			}
			break;
		case WebZYService.TANK_TSFM_LOOKUSER_IMG_AND_TSNR_PHOTO:
			objs = (Object[]) msg.obj;
			type = (String) objs[1];

			if (WebZYService.fragmentall.containsKey(type)) {
				service.serviceInterface = (I_Service) WebZYService.getFragments(type);
				// Slot 2 follows slot 0 as a second result; slot 1 only picks the fragment.
				service.serviceInterface.onServiceResult(what, objs[0], objs[2]);
			}
			break;
		case WebZYService.TANK_TSFM_LOOKUSER_IMG_FOR_HOME:
			objs = (Object[]) msg.obj;
			type = (String) objs[1];

			if (WebZYService.fragmentall.containsKey(type)) {
				service.serviceInterface = (I_Service) WebZYService.getFragments(type);
				// 按 37 号消息转发
				service.serviceInterface.onServiceResult(WebZYService.TANK_TSFM_LOOKUSER_IMG, objs[0]);
			}
			break;
		case WebZYService.CHANNEL_TS_ALLS_MATH:
			// Sent by ChannelClient for an item of the same code; the home title is refreshed
			// directly.
			WebZYService.homeWindow.setTitletsAll();
			break;
		case 99:
			// The literal code 99 drives the service's countdown tick.
			service.tickTsCountdown();
			break;
		case WebZYService.TANK_ANDMIN_ZHUCE_UPDATAPW:
			objs = (Object[]) msg.obj;
			type = (String) objs[1];

			if (WebZYService.fragmentall.containsKey(type)) {
				service.serviceInterface = (I_Service) WebZYService.getFragments(type);
				service.serviceInterface.onServiceResult(what, objs[0]);
			}
			break;
		case WebZYService.CHANNEL_MESSAGE_SHARKBANGDAN:
			
			// The home window serves as channelService for both the shake and the slot data.
			service.channelService = WebZYService.homeWindow;
			// Nothing happens while slot 0 is null, which is the case when the last ranking found
			// no live entry.
			if(service.tsSlots[0] != null){
				service.channelService.shakeBangdan();
			    service.channelService.putBangdanMessage(service.tsSlots);
			}
			break;
		}
	}
}
