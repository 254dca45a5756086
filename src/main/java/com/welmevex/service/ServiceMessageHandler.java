package com.welmevex.service;

import android.os.Handler;
import android.os.Message;

import com.welmevex.Ix.I_Service;

/**
 * Routes UI messages by msg.what. For the fragment cases, msg.obj is an Object[] whose slot 1 is
 * the key into WebZYService.fragmentall and slot 0 is the payload.
 */
class ServiceMessageHandler extends Handler {
	
	final WebZYService service;

	ServiceMessageHandler(WebZYService service) {
		this.service = service;
	}
	
	/**
	 * serviceInterface is overwritten on every routed message, so it always holds the last target.
	 */
	@Override
	public void handleMessage(Message msg){
		
		Object[] objs;
		int MSG_ID = msg.what;
		String type;
		
		switch (MSG_ID) {
		
		// msg.obj is passed through as is, not unpacked as an array.
		case 8:
			
			service.serviceInterface = WebZYService.homeWindow;
			service.serviceInterface.isonly(MSG_ID, msg.obj);
			
			break;
		case 10:
			
			objs = (Object[]) msg.obj;

			service.serviceInterface = WebZYService.homeWindow;
			service.serviceInterface.isonly(MSG_ID, objs[0], objs[1]);
			
			break;
		// Skipped when no fragment is registered under the key in slot 1. Slots 0, 2 and 3 are
		// forwarded.
		case 11:
			
			objs = (Object[]) msg.obj;
			type = (String) objs[1];
			
			// 判断所对应的fragment是否存在
			if(WebZYService.fragmentall.containsKey(type)){
				service.serviceInterface = (I_Service) WebZYService.getFragments(type);
				service.serviceInterface.isonly(MSG_ID,objs[0],objs[2],objs[3]);
			}
			break;
		case 14:
			
			objs = (Object[]) msg.obj;
			type = (String) objs[1];
			if(WebZYService.fragmentall.containsKey(type)){
				service.serviceInterface = (I_Service) WebZYService.getFragments(type);
				service.serviceInterface.isonly(MSG_ID,objs[0],objs[2]);
			}
			
			break;
		case 15:
			
			objs = (Object[]) msg.obj;
			type = (String) objs[1];
			service.serviceInterface = (I_Service) WebZYService.getFragments(type);
			service.serviceInterface.isonly(MSG_ID,objs[0],objs[2],objs[3]);
			
			break;
		case 18:
			
			objs = (Object[]) msg.obj;
			type = (String) objs[1];

			if (WebZYService.fragmentall.containsKey(type)) {
				service.serviceInterface = (I_Service) WebZYService.getFragments(type);
				service.serviceInterface.isonly(MSG_ID,objs[0]);
			}
			
		break;
		case 20:
			objs = (Object[]) msg.obj;
			type = (String) objs[1];

			if (WebZYService.fragmentall.containsKey(type)) {
				service.serviceInterface = (I_Service) WebZYService.getFragments(type);
				service.serviceInterface.isonly(MSG_ID, objs[0]);
			}
			break;
		// 第二个参数是新的网页账户（slot 2）
		case 22:
			objs = (Object[]) msg.obj;
			type = (String) objs[1];

			if (WebZYService.fragmentall.containsKey(type)) {
				service.serviceInterface = (I_Service) WebZYService.getFragments(type);
				service.serviceInterface.isonly(MSG_ID, objs[0], objs[2]);
			}
			break;
		case 23:
			objs = (Object[]) msg.obj;
			type = (String) objs[1];

			if (WebZYService.fragmentall.containsKey(type)) {
				service.serviceInterface = (I_Service) WebZYService.getFragments(type);
				service.serviceInterface.isonly(MSG_ID, objs[0]);
			}
			break;
		case 26:
			objs = (Object[]) msg.obj;
			type = (String) objs[1];

			if (WebZYService.fragmentall.containsKey(type)) {
				service.serviceInterface = (I_Service) WebZYService.getFragments(type);
				service.serviceInterface.isonly(MSG_ID, objs[0]);
			}
			break;
		case 30:
			objs = (Object[]) msg.obj;
			type = (String) objs[1];

			if (WebZYService.fragmentall.containsKey(type)) {
				service.serviceInterface = (I_Service) WebZYService.getFragments(type);
				service.serviceInterface.isonly(MSG_ID, objs[0]);
			}
			break;
		case 35:
			objs = (Object[]) msg.obj;
			type = (String) objs[1];

			if (WebZYService.fragmentall.containsKey(type)) {
				service.serviceInterface = (I_Service) WebZYService.getFragments(type);
				service.serviceInterface.isonly(MSG_ID, objs[0]);
			}
			break;
		case 36:
			objs = (Object[]) msg.obj;
			type = (String) objs[1];

			if (WebZYService.fragmentall.containsKey(type)) {
				service.serviceInterface = (I_Service) WebZYService.getFragments(type);
				service.serviceInterface.isonly(MSG_ID, objs[0]);
			}
			break;
		case 37:
			objs = (Object[]) msg.obj;
			type = (String) objs[1];

			if (WebZYService.fragmentall.containsKey(type)) {
				service.serviceInterface = (I_Service) WebZYService.getFragments(type);
				service.serviceInterface.isonly(MSG_ID, objs[0]);
			}
			break;
		case 38:
			objs = (Object[]) msg.obj;
			type = (String) objs[1];

			if (WebZYService.fragmentall.containsKey(type)) {
				service.serviceInterface = (I_Service) WebZYService.getFragments(type);
				service.serviceInterface.isonly(MSG_ID, objs[0]);
			}
			break;
		case 40:
			objs = (Object[]) msg.obj;
			type = (String) objs[1];

			if (WebZYService.fragmentall.containsKey(type)) {
				service.serviceInterface = (I_Service) WebZYService.getFragments(type);
				service.serviceInterface.isonly(MSG_ID, objs[0], objs[2]);
			}
			break;
		// Reaches the fragment as a 37 message, so the fragment handles both codes the same way.
		case 41:
			objs = (Object[]) msg.obj;
			type = (String) objs[1];

			if (WebZYService.fragmentall.containsKey(type)) {
				service.serviceInterface = (I_Service) WebZYService.getFragments(type);
				// 按 37 号消息转发
				service.serviceInterface.isonly(37, objs[0]);
			}
			break;
		// Needs no payload. It only refreshes the home window titles.
		case 91:
			WebZYService.homeWindow.setTitletsAll();
			break;
		// Drives the service countdown; msg.obj is unused.
		case 99:
			service.tickTsCountdown();
			break;
		case 221:
			objs = (Object[]) msg.obj;
			type = (String) objs[1];

			if (WebZYService.fragmentall.containsKey(type)) {
				service.serviceInterface = (I_Service) WebZYService.getFragments(type);
				service.serviceInterface.isonly(MSG_ID, objs[0]);
			}
			break;
		// Sent from ChannelClient.write after each keepalive when isMainTitleShowWhy is set.
		case 952:
			
			service.channelService = WebZYService.homeWindow;
			// tsSlots[0] is null when no ranked entry was picked, so nothing is pushed.
			if(service.tsSlots[0] != null){
				service.channelService.shakeBangdan();
			    service.channelService.putBangdanMessage(service.tsSlots);
			}
			break;
		}
	}
}
