/*
 * One icon of a main menu, whose type picks both its image row and the action it runs. Icons draw
 * and react at half size until touched or pressed. That first touch selects the icon, unselects
 * its siblings, locks input and shows the type's description in the mini message bar. A later tap
 * on the selected icon runs touchMenu, which opens the matching window, centres it and registers
 * it with GameObjectManager, then kills the parent menu and locks input. Some types check
 * conditions first and, on failure, only show a message and return, leaving the menu open.
 */
package com.dallelia.app.objects.userinterface;

import com.dallelia.app.TFGlobal;
import com.dallelia.app.TFObjectID;
import com.dallelia.app.objects.models.CastleData;
import com.dallelia.app.objects.models.CastleManager;
import com.dallelia.app.objects.models.GameDataBase;
import com.dallelia.app.objects.models.HaveItem;
import com.dallelia.app.objects.models.ShipData;
import com.dallelia.app.objects.models.StaffData;
import com.dallelia.app.objects.models.StaffManager;
import com.dallelia.app.objects.models.TradeItemData;
import com.dallelia.app.objects.models.TradeItemManager;
import com.dallelia.app.objects.player.PlayerParams;
import com.dallelia.app.objects.userinterface.button.BookWindowCallback;
import com.dallelia.app.objects.userinterface.window.BuyShipWindow;
import com.dallelia.app.objects.userinterface.window.BuyTradeItemSelectShipWindow;
import com.dallelia.app.objects.userinterface.window.CasinoGameSelectWindow;
import com.dallelia.app.objects.userinterface.window.DepartureSelectShipWindow;
import com.dallelia.app.objects.userinterface.window.DepartureSelectStaffWindow;
import com.dallelia.app.objects.userinterface.window.DockWindow;
import com.dallelia.app.objects.userinterface.window.InfoCompanyWindow;
import com.dallelia.app.objects.userinterface.window.MoveStaffWindow;
import com.dallelia.app.objects.userinterface.window.PowerUpShipWindow;
import com.dallelia.app.objects.userinterface.window.SearchWindow;
import com.dallelia.app.objects.userinterface.window.StaffWindow;
import com.dallelia.app.objects.userinterface.window.TradeItemSpaceWindow;
import com.dallelia.app.objects.userinterface.window.TradeWindow;
import com.dallelia.app.plugins.ui.TFWindow;
import com.dallelia.app.plugins.ui.TFWindowManager;
import com.dallelia.lib.core.GameObjectManager;
import com.dallelia.lib.graphics.TFDrawInfo;
import com.dallelia.lib.graphics.TFGraphics;
import com.dallelia.lib.inputs.TFInput;
import com.dallelia.lib.util.TFCore;
import com.dallelia.lib.util.Utility;
import com.dallelia.tradelite.R;

import java.util.ArrayList;

//-----------------------------------------------------
//! GameMainMenu Object
//-----------------------------------------------------
public class GameMainMenu extends MenuBase
{  
	// Main Menu Type
	public static final int MOVE = 0;
	public static final int DEPARTURE = 1;
	public static final int BUY = 2;
	public static final int SELL = 3;
	public static final int SHIP_BUY = 4;
	public static final int DOCK = 5;
	public static final int SPACE = 6;
	public static final int INFO = 7;
	public static final int SEARCH = 8;
	public static final int STAFF = 9;
	public static final int MONEY = 10;
	public static final int CASINO = 11;
	public static final int SHIP_POWERUP = 12;

	//! Member
    protected boolean mIsSelected = false;
    /**
     * Indexed by menu type, so the MenuDescription array needs an entry for every type in use, or
     * selecting an icon throws.
     */
    protected String[] mMenuDescriptions = null;

    public GameMainMenu(MenuBase parent, int menutype, boolean is_show)
    {
    	super(parent, menutype, is_show);
    	
    	// Loaded once per icon at construction.
    	mMenuDescriptions = Utility.getStringArray(TFCore.getInstance().getContext(), R.array.MenuDescription);
    	
    	setDrawPriority(501);
    	
		mDrawInfo = new TFDrawInfo();

		// Size Set
		setSize(128, 64);
    }

	//-----------------------------------------------------
	//! Execute
	//-----------------------------------------------------
    public void onExecute()
    {
    	// Lock Window
        TFWindow window = TFWindowManager.getInstance().getTopWindow();
        // Input is ignored while any window is on top, unless the parent is the menu bar (ID MENU).
        if( window == null || mParent.getID() == TFObjectID.MENU )
        {
        	// Enable
        	if( mIsEnable == true && mIsShow == true && mIsAnimation == false )
        	{
        		// Select
	        	if( mIsSelected == false && (isTouch() || isTouchPressSelected()) )
			    {
	        		// selected runs before updateAllMenu, which skips this icon and unselects the
	        		// others, so exactly one sibling ends up selected; input is then locked.
	        		selected();
			    	updateAllMenu();
			    	TFInput.getInstance().lock();
			    	
			    	// Message
		    		MiniMessageBar messagebar = (MiniMessageBar)GameObjectManager.getInstance().getGameObjectByID(TFObjectID.MINI_MESSAGE);
		            // When no object with ID MINI_MESSAGE exists, the description is skipped.
		            if( messagebar != null )
		            	messagebar.setMessage(mMenuDescriptions[mMainMenuType]);
			    }
	        	else if( mIsSelected == true && isTouch() )
			    {
	                // Because this is an else-if, the same frame that selects an icon cannot also
	                // run its action; only a tap, not a press, triggers it.
	                touchMenu();
			    }
        	}
        }
    }

    //-----------------------------------------------------
	//! Draw
	//-----------------------------------------------------
    public void onDraw()
    {
    	TFGraphics g = TFGraphics.getInstance();

		mDrawInfo.clear();
		// Each type has its own row in the menu image: SELL (3) reads from y = 3 * 64 = 192.
		mDrawInfo.setSrcPos(0, mHeight * mMainMenuType);
		    
		// Shrink Size
		if( mIsSelected == false )
			mDrawInfo.setScaleSize(mWidth / 2, mHeight / 2);
		
		updateDrawSize();
		g.drawFast("menu", (int)mPosx, (int)mPosy, mDrawInfo, 0xff);
    }

    //-----------------------------------------------------
	//! Touch check
	//-----------------------------------------------------
    public boolean isTouch()
    {
        // The hit area matches the drawn size: at (10, 20) an unselected icon reacts from (10, 20)
        // to (74, 52), a selected one to (138, 84).
        float w = mWidth;
        float h = mHeight;

        if( mIsSelected == false )
        {
            w = w / 2;
            h = h / 2;
        }

        return (TFInput.getInstance().isTouch(1, (int)mPosx, (int)mPosy, (int)mPosx + w, (int)mPosy + h));
    }
    
    //-----------------------------------------------------
	//! Press check
	//-----------------------------------------------------
    public boolean isTouchPressSelected()
    {
        float w = mWidth;
        float h = mHeight;

        if( mIsSelected == false )
        {
            w = w / 2;
            h = h / 2;
        }

        // This differs from isTouch only in the first argument passed to TFInput.isTouch.
        return (TFInput.getInstance().isTouch(2, (int)mPosx, (int)mPosy, (int)mPosx + w, (int)mPosy + h));
    }

    public void selected()
    {
        mIsSelected = true;
    }

    public void unselected()
    {
        mIsSelected = false;
    }
    
    public boolean isSelected()
    {
        return mIsSelected;
    }

    //-----------------------------------------------------
	//! Open the window for the selected menu
	//-----------------------------------------------------
    public void touchMenu()
    {
        // Branches that need a castle read it from the parent, which must then be a MenuBar or the
        // cast throws; SHIP_BUY, SPACE and CASINO do not use the parent here.
        switch( mMainMenuType )
        {
        	case MOVE:
        		{
            		MenuBar menubar = (MenuBar)mParent;
                    MoveStaffWindow window = new MoveStaffWindow(menubar.getCastleID(), null);
                    window.toPositionCenter();
                    GameObjectManager.getInstance().regist(window);
            	}
            	break;
                    
        	case DEPARTURE:
        		{
            		MenuBar menubar = (MenuBar)mParent;
            		
            		CastleData castle_data = CastleManager.getInstance().getByID(menubar.getCastleID());
            		StaffData data;
            		int staff_count = 0;
            		// Counts the staff the player has that are stationed at this menu's castle.
            		for( int i = 0; i < StaffManager.getInstance().getCount(); i++ )
        			{
        				data = StaffManager.getInstance().get(i);
        				if( PlayerParams.getInstance().isHaveStaff(data.mID) == true && data.mCastleID == castle_data.mID )
        					staff_count++;
        			}
                    
					// With no such staff the ship window never opens, and the return also skips
					// closing the parent menu.
					if( staff_count == 0 )
					{
						// Message
				    	TFGlobal.getInstance().showMiniMessage(TFGlobal.getInstance().getCommandMessages()[27]);
				    	return;
					}
					
					// Two-step flow: the chosen ship arrives in the callback as the first list
					// element, and a staff selection window for that ship and castle opens next.
					DepartureSelectShipWindow window = new DepartureSelectShipWindow(menubar.getCastleID(),
    						new BookWindowCallback()
                            {
                                public void onDestroy(ArrayList<GameDataBase> data)
                                {
                        			MenuBar menubar = (MenuBar)mParent;
                    				// The list must hold at least one element, or get(0) throws.
                    				ShipData shipdata = (ShipData)data.get(0);
                    				DepartureSelectStaffWindow window = new DepartureSelectStaffWindow(shipdata.mID, menubar.getCastleID(), null);
                    	            window.toPositionCenter();
                    	            GameObjectManager.getInstance().regist(window);
                                }
                            }
					);
	                window.toPositionCenter();
	                GameObjectManager.getInstance().regist(window);
            	}
            	break;

            case BUY:
                {
            		MenuBar menubar = (MenuBar)mParent;
                    BuyTradeItemSelectShipWindow ship_window = new BuyTradeItemSelectShipWindow(menubar.getCastleID(),
                    		new BookWindowCallback()
                            {
                                public void onDestroy(ArrayList<GameDataBase> data)
                                {
                        			MenuBar menubar = (MenuBar)mParent;
                                    TradeItemData item_data;

                                    // Builds the castle's sales list from every trade item whose
                                    // sales castle is non-zero and equals this castle; items with
                                    // 0 are never listed.
                                    int size = TradeItemManager.getInstance().getCount();
                                    ArrayList<HaveItem> sales_item_list = new ArrayList<HaveItem>();
                                    for( int i = 0; i < size; i++ )
                                    {
                                    	item_data = TradeItemManager.getInstance().get(i);
                                        if( item_data.mSalesAreaCastleID != 0 )
                                        {
	                                        if( item_data.mSalesAreaCastleID == menubar.getCastleID() )
	                                        {
	                                        	// Each listed item is wrapped with 999 as the second
	                                        	// argument.
	                                        	HaveItem have_item = new HaveItem(item_data.mID, 999);
	                                            sales_item_list.add(have_item);
	                                        }
                                        }
                                    }
                                    
                                    ShipData shipdata = (ShipData)data.get(0);
        	    		            // The trade window is tied to the ship chosen in the first
        	    		            // window through setShipID.
        	    		            final TradeWindow window = new TradeWindow(TradeWindow.BUY, menubar.getCastleID(), sales_item_list);
        	    		            window.setShipID(shipdata.mID);
        	    		            window.toPositionCenter();
        	    	                GameObjectManager.getInstance().regist(window);
                                }
                            }
					);
	                ship_window.toPositionCenter();
	                GameObjectManager.getInstance().regist(ship_window);
                }

                break;

            case SELL:
                {
            		MenuBar menubar = (MenuBar)mParent;
                    // Selling skips ship selection; the items come from generateHaveItemList over
                    // the ship IDs that generateShipIDListBySellType returns for this castle.
                    ArrayList<Integer> ship_id_list = TradeWindow.generateShipIDListBySellType(menubar.getCastleID());
                    final TradeWindow window = new TradeWindow(TradeWindow.SELL, menubar.getCastleID(), PlayerParams.getInstance().generateHaveItemList(ship_id_list));
                    window.toPositionCenter();
	                GameObjectManager.getInstance().regist(window);
                }
                break;

            case SHIP_BUY:
        		{
		            final BuyShipWindow window = new BuyShipWindow(null);
		            window.toPositionCenter();
	                GameObjectManager.getInstance().regist(window);
        		}
                break;

            case DOCK:
        		{
            		MenuBar menubar = (MenuBar)mParent;
		            DockWindow window = new DockWindow(menubar.getCastleID(), null);
		            window.toPositionCenter();
	                GameObjectManager.getInstance().regist(window);
        		}
                break;

            case SPACE:
            	{
		            final TradeItemSpaceWindow window = new TradeItemSpaceWindow();
		            window.toPositionCenter();
	                GameObjectManager.getInstance().regist(window);
            	}
                break;

            case INFO:
            	{
            		MenuBar menubar = (MenuBar)mParent;
		            InfoCompanyWindow window = new InfoCompanyWindow(menubar.getCastleID(), null);
		            window.toPositionCenter();
	                GameObjectManager.getInstance().regist(window);
            	}
                break;

            case SEARCH:
            	{
            		MenuBar menubar = (MenuBar)mParent;
            		SearchWindow window = new SearchWindow(menubar.getCastleID(), null);
		            window.toPositionCenter();
	                GameObjectManager.getInstance().regist(window);
            	}
                break;

            case STAFF:
            	{
            		MenuBar menubar = (MenuBar)mParent;
		            StaffWindow window = new StaffWindow(menubar.getCastleID(), null);
		            window.toPositionCenter();
	                GameObjectManager.getInstance().regist(window);
            	}
                break;

            case CASINO:
            	 // Casino needs target index 3 or more and at least one of item 3018; each failed
            	 // check shows its own command message and returns with the menu still open.
            	 if( PlayerParams.getInstance().getTargetIndex() < 3 )
 	            {
            		TFGlobal.getInstance().showMiniMessage(TFGlobal.getInstance().getCommandMessages()[24]);
                    return;
 	            }
            	 
            	if( PlayerParams.getInstance().getHaveItemCount(3018) <= 0 )
            	{
	            	// Message
			    	TFGlobal.getInstance().showMiniMessage(TFGlobal.getInstance().getCommandMessages()[25]);
			    	return;
            	}
            	
            	{
            		final CasinoGameSelectWindow window = new CasinoGameSelectWindow(null);
            		window.toPositionCenter();
	                GameObjectManager.getInstance().regist(window);
            	}
                break;

            case SHIP_POWERUP:
            	{
            		// Ship power-up needs target index 1 or more, with the same
            		// return-before-closing behaviour on failure.
            		if( PlayerParams.getInstance().getTargetIndex() < 1 )
            		{
            			// Message
                		TFGlobal.getInstance().showMiniMessage(TFGlobal.getInstance().getCommandMessages()[24]);
                        return;
            		}
            		
            		MenuBar menubar = (MenuBar)mParent;
		            PowerUpShipWindow window = new PowerUpShipWindow(menubar.getCastleID(), null);
		            window.toPositionCenter();
	                GameObjectManager.getInstance().regist(window);
            	}
                break;
        }

        // Reached only after a branch has opened its window; the parent menu is killed and input
        // is locked again.
        if( mParent != null )
        {
            mParent.kill();
            // Lock input
            TFInput.getInstance().lock();
        }
    }

    public void updateAllMenu()
    {
    	// Without a parent, no sibling is unselected.
    	if( mParent != null )
	    {
    		int size = mParent.getChildCount();
    		GameMainMenu menu;

    		for( int i = 0; i < size; i++ )
            {
	    	    // Every child of the parent must be a GameMainMenu, or this cast throws.
	    	    menu = (GameMainMenu)mParent.getChild(i);
	    	    if( menu != this )
	    	    	menu.unselected();
            }
	    }
    }
}
