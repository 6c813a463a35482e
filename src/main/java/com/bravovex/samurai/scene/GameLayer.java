/*
 * Runs one endless-runner session: it builds the scene, then a 30 Hz onTime tick scrolls the
 * world, spawns buildings, coins, items and enemies ahead of the hero, and resolves landing,
 * pickups and enemy hits. Almost everything that scrolls lives in m_drawLayer. Each tick shifts
 * that layer so the hero stays at G.HERO_FIXED_X on screen, and the parallax backgrounds move by
 * the same shift. Node tags route collision checks: 1000 marks coins, ITEM_TAG ordinal+50 marks
 * items, ENEMY_TAG ordinal+20 marks enemies, and DELETED_TAG ordinal+98 marks nodes to drop. Game
 * state is shared with other screens through the static flags in G.
 */
package com.bravovex.samurai.scene;

import android.app.Activity;
import android.view.MotionEvent;

import com.bravovex.samurai.BaseActivity;
import com.bravovex.samurai.BaseLayer;
import com.bravovex.samurai.G;
import com.bravovex.samurai.TitleActivity;

import java.util.ArrayList;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCRotateBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.particlesystem.CCParticleSystem;
import org.cocos2d.particlesystem.CCQuadParticleSystem;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;
import org.cocos2d.types.ccColor4F;

public class GameLayer extends BaseLayer{

	/**
	 * Set only by scene(), so sharedInstance returns the layer built by the most recent scene()
	 * call, and null before the first one.
	 */
	static GameLayer layer;
	Hero m_hero;
	/**
	 * Container for the hero, buildings, coins, items, enemies and particle bursts, so a single
	 * position change scrolls all of them together.
	 */
	CCLayer m_drawLayer;
	BackgroundManager m_bg1;
	BackgroundManager1 m_bg2;
	/**
	 * Buildings in spawn order, so a higher index means further right; the roof search and
	 * auto-jump depend on that order.
	 */
	ArrayList<Obstacle> m_arrBuildings;
	/**
	 * Scroll accumulated since the last tall building was spawned; reset to 0 each time one is
	 * created.
	 */
	float m_fBigBuildDistance;
	/**
	 * Scroll accumulated since the last short building was spawned.
	 */
	float m_fSmallBuildDistance;
	/**
	 * Index into m_arrBuildings of the lowest building the hero was last found over during a power
	 * action; the auto-jump searches forward from it.
	 */
	int m_nRoofIndexOfHero;
	/**
	 * Added to both spawn counters on every tick; it does not move the hero here.
	 */
	float m_fHeroSpeed;
	/**
	 * Ensures the best-score banner is shown at most once per run.
	 */
	boolean m_bPassedBest;
	int m_nRepeatCount;
	
	CCLabel m_lblBest, m_lblDistance;
	CCSprite m_sprInstruction;
	
	ArrayList <CCSpriteFrame> animBirdsFrames;
	ArrayList <CCSpriteFrame> animSquirrelFrames;
	
	static TitleActivity m_activity;
	/**
	 * Distance in meters shown on the HUD; it grows by one twentieth of the scroll on each tick.
	 */
	float m_fDistance;
	/**
	 * Kill-combo slot icons, indexed by row then slot: row 0 for ninja stars, row 1 for birds, row
	 * 2 for squirrels, with three slots in each row.
	 */
	CCSprite m_sprPower [][] = new CCSprite[3][3];
	/**
	 * m_nPowerIndex holds the enemy tag of the current combo (-1 when none), and m_nPowerCount
	 * holds how many of that tag were killed in a row.
	 */
	int m_nPowerIndex, m_nPowerCount;
	
	public GameLayer(Activity activity) {
		super(activity);
		m_activity = (TitleActivity)activity;
		this.isTouchEnabled_ = true;
		m_nRepeatCount = 0;
		animBirdsFrames = new ArrayList<CCSpriteFrame>();
		animSquirrelFrames = new ArrayList<CCSpriteFrame>();
		
		m_fBigBuildDistance = 0;
		m_fSmallBuildDistance = 0;
		m_nPowerCount = 0;
		m_nPowerIndex = -1;
		m_fHeroSpeed = 16;
		m_bPassedBest = false;
		m_fDistance = 0;
		m_hero = null;
		
		// Resets the shared flags so a new session starts waiting for the first touch, neither
		// paused nor over.
		G.g_bGameStarted = false;
		G.g_bGameOver = false;
		G.g_bGamePaused = false;
		// Clears any earlier schedule before drawScene registers onTime, so only one tick runs for
		// this layer.
		unscheduleAllSelectors();
		
		drawScene();
	}
	
	/**
	 * Builds a scene holding a new layer and publishes that layer through the static field for
	 * sharedInstance.
	 */
	public static CCScene scene (BaseActivity activity) {
		CCScene scene = CCScene.node();
		layer = new GameLayer(activity);
		scene.addChild(layer);
		
		return scene;
	}

	public static GameLayer sharedInstance() {
		return layer;
	}

	/**
	 * Builds the whole session once and starts the 30 Hz onTime tick as its final step.
	 */
	public void drawScene() {
		//**************background manager
		m_bg1 = new BackgroundManager();
		m_bg1.initWithIndex(1);
		// Both backgrounds sit at z -2 and the draw layer at -1, so the pause menu, labels and
		// power icons added at z 0 or above stay on top of the play field.
		addChild(m_bg1, -2);
		
		m_bg2 = new BackgroundManager1();
		m_bg2.initWithIndex(2);
		addChild(m_bg2, -2);
		
		m_drawLayer = CCLayer.node();
		addChild(m_drawLayer, -1);
		// The layer starts 140 scaled units low; once play begins, onTime clamps its y into the
		// range -100*SCALE_Y to 0.
		m_drawLayer.setPosition(CGPoint.ccp(m_drawLayer.getPosition().x+1, -140 * G.SCALE_Y));
		
		//******************create hero
		m_hero = new Hero(activity);
		m_drawLayer.addChild(m_hero, 2);
		// Bottom-centre anchor makes the hero's position its feet, which the roof bands and the
		// collision rectangles in the check methods assume.
		m_hero.setAnchorPoint(CGPoint.ccp(0.5f, 0));
		m_hero.setScaleY(0.4f);
		m_hero.setScaleX(m_hero.getScaleY());
		m_hero.setPosition(CGPoint.ccp(G.HERO_FIXED_X, 360*G.SCALE_Y));
		
		m_arrBuildings = new ArrayList<Obstacle>();
		
		CCMenuItemImage itemPause = CCMenuItemImage.item("btn_pause.png", "btn_pause.png", this, "onPause");
		CCMenu menu = CCMenu.menu(itemPause);
		menu.setPosition(CGPoint.ccp(50 * G.SCALE_X, G.DEFAULT_HEIGHT - 50 * G.SCALE_X));
		addChild(menu);
		
		m_lblDistance = CCLabel.makeLabel("aa", "SanitariumBB.ttf", 16.0f * G.SCALE_X);
		m_lblDistance.setContentSize(120*G.SCALE_X, 20*G.SCALE_Y);
		m_lblDistance.setColor(ccColor3B.ccc3(131, 73, 5));                                                                                
		m_lblDistance.setPosition(CGPoint.ccp(380 * G.SCALE_X, G.DEFAULT_HEIGHT - 50*G.SCALE_Y));
		addChild(m_lblDistance);

		m_lblBest = CCLabel.makeLabel(String.format("Best : %d M", G.g_nBestDistance), "SanitariumBB.ttf", 16.0f * G.SCALE_X);
		m_lblBest.setPosition(CGPoint.ccp(380 * G.SCALE_X, G.DEFAULT_HEIGHT - 25*G.SCALE_Y));
		m_lblBest.setColor(ccColor3B.ccRED);
		addChild(m_lblBest);
		

		G.g_bGameStarted = false;
		m_sprInstruction = CCSprite.sprite("instruction.png");
		m_sprInstruction.setPosition(G.DEFAULT_WIDTH/2, G.DEFAULT_HEIGHT/2);
		addChild(m_sprInstruction, 10);
		
		// The sprite sheets must be cached before the power sprites below and the buildings in
		// createFirstBuilds look their frames up by name.
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("animations.plist");
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("panda_action.plist");
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("buildings.plist");
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("fire_animation.plist");

		// Each of the three iterations builds one column of slot icons at x = 40 + 50*i scaled
		// units (40, 90 and 140 when the scale is 1), with one sprite per row, all hidden until a
		// combo shows them.
		for (int i = 0; i < 3; i++) {
			m_sprPower[0][i] = CCSprite.sprite("ninja_weapon.png");
			this.addChild(m_sprPower[0][i]);
			m_sprPower[0][i].setVisible(false);
			m_sprPower[0][i].setScaleX(0.8f);
			m_sprPower[0][i].setScaleY(0.8f);
			m_sprPower[1][i] = CCSprite.sprite("birdie_0001", true);
			this.addChild(m_sprPower[1][i]);
			m_sprPower[1][i].setVisible(false);
			m_sprPower[2][i] = CCSprite.sprite("Squirrel01_0001", true);
			this.addChild(m_sprPower[2][i]);
			m_sprPower[2][i].setVisible(false);

			for (int k=1; k<3; k++) {
				m_sprPower[k][i].setScaleX(0.6f);
				m_sprPower[k][i].setScaleY(0.6f);
			}
			// The star icon turns 30 degrees every 0.1 s, which is 300 degrees per second, for as
			// long as it exists.
			CCRepeatForever forever = CCRepeatForever.action(CCRotateBy.action(0.1f, 30));
			m_sprPower[0][i].runAction(forever);

			m_sprPower[0][i].setPosition(CGPoint.ccp(40 * G.SCALE_X+i*50 * G.SCALE_X, 30 * G.SCALE_Y));

			CCSpriteFrame curFrame;
			// Frames are appended on every outer iteration, so the list passed to the animation
			// grows with each column.
			for (int k = 0; k < 4; k ++) {
				curFrame = CCSpriteFrameCache.sharedSpriteFrameCache().spriteFrameByName(String.format("birdie_%04d", (k + 1)));
				animBirdsFrames.add(curFrame);
			}
			CCAnimation animation = CCAnimation.animation("bird", 0.15f, animBirdsFrames);
			CCAnimate anim = CCAnimate.action(animation);
			CCRepeatForever action = CCRepeatForever.action(anim);

			m_sprPower[1][i].runAction(action);
			m_sprPower[1][i].setPosition(CGPoint.ccp(40 * G.SCALE_X+i*50 * G.SCALE_X, 30 * G.SCALE_Y));
			
			for (int k = 0; k < 4; k ++) {
				curFrame = CCSpriteFrameCache.sharedSpriteFrameCache().spriteFrameByName(String.format("Squirrel01_%04d", (k + 1)));
				animSquirrelFrames.add(curFrame);
			}
			CCAnimation sanimation = CCAnimation.animation("squirrel", 0.15f, animSquirrelFrames);
			CCAnimate sanim = CCAnimate.action(sanimation);
			CCRepeatForever saction = CCRepeatForever.action(sanim);

			m_sprPower[2][i].runAction(saction);
			m_sprPower[2][i].setPosition(CGPoint.ccp(40 * G.SCALE_X +i*50 * G.SCALE_X, 30 * G.SCALE_Y));
		}

		// Seeds the opening buildings before the tick starts so the hero has ground under it from
		// the first frame.
		createFirstBuilds();
		
		this.schedule("onTime", 1/30f);
	}

	@Override
	public void draw(GL10 gl) {
		super.draw(gl);
		if(m_nPowerCount > 0) 
			for(int i = 0; i < 3; i ++) {
				CCSprite background = CCSprite.sprite("power_bg.png");
				background.setPosition(CGPoint.ccp(40 * G.SCALE_X+i*50 * G.SCALE_X, 30 * G.SCALE_Y));
				background.visit(gl);
			}
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event){
		if (G.g_bGameStarted == false) {
			removeChild(m_sprInstruction, true);
			G.g_bGameStarted = true;
			return true;
		}
		if (m_hero.m_bDied == true){
			return false;
		}

		if (m_hero.getHeroStatus() >= G.HERO_ACTIONS.HERO_POWER_ACTION_START.ordinal()) {
			return false;
		}
		
		activity.playSystemEffect(G.EFFECT_ID.E_JUMP);

		// A jump count of 0 starts a jump and a count of 1 starts a double jump. At 2 or more the
		// status is left alone, yet the sound still plays and the count still rises.
		if (m_hero.m_nJumpCount == 0) {
			m_hero.setHeroStatus(G.HERO_ACTIONS.HERO_JUMP.ordinal());
		}

		if (m_hero.m_nJumpCount ==1) {
			m_hero.setHeroStatus(G.HERO_ACTIONS.HERO_DOUBLE_JUMP.ordinal());
		}

		m_hero.m_nJumpCount ++;
		return super.ccTouchesBegan(event);
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		if (m_hero.m_bDied == true){
			return false;
		}

		if (m_hero.getHeroStatus() >= G.HERO_ACTIONS.HERO_POWER_ACTION_START.ordinal()){
			return false;
		}

		if (m_hero.getHeroStatus() == G.HERO_ACTIONS.HERO_JUMP.ordinal()){
			m_hero.setHeroStatus(G.HERO_ACTIONS.HERO_FALL.ordinal());
		} else if (m_hero.getHeroStatus() == G.HERO_ACTIONS.HERO_DOUBLE_JUMP.ordinal()) {
			m_hero.setHeroStatus(G.HERO_ACTIONS.HERO_FALL.ordinal());
		}

		return super.ccTouchesEnded(event);
	}

	/**
	 * Places three buildings in draw-layer coordinates: a start building with its left edge at x
	 * 0, a tall one 320 scaled units further on and a short one at 700. Each has its bottom at y
	 * 0. Only the first two are marked lowest, which makes them targets for the power-mode roof
	 * search.
	 */
	public void createFirstBuilds () {
		CCSpriteFrame frame = CCSpriteFrameCache.sharedSpriteFrameCache().spriteFrameByName("build_start");
		Obstacle build = new Obstacle(frame);
		Obstacle firstBuild = build;
		m_drawLayer.addChild(build);
		build.setPosition(CGPoint.ccp(build.getContentSize().width*build.getScaleX()/2, build.getContentSize().height*build.getScaleY()/2));
		m_arrBuildings.add(build);
		build.m_bLowestBuilding = true;

		// the following buildings are placed using the scale of the starting building
		frame = CCSpriteFrameCache.sharedSpriteFrameCache().spriteFrameByName("build1_1");
		build = new Obstacle(frame);
		m_drawLayer.addChild(build, 1);
		build.setPosition(CGPoint.ccp(build.getContentSize().width*firstBuild.getScaleX()/2 + 320 * G.SCALE_X, build.getContentSize().height*firstBuild.getScaleY()/2));
		m_arrBuildings.add(build);
		build.m_bLowestBuilding = true;

		frame = CCSpriteFrameCache.sharedSpriteFrameCache().spriteFrameByName("build2_1");
		build = new Obstacle(frame);
		m_drawLayer.addChild(build);
		build.setPosition(CGPoint.ccp(build.getContentSize().width*firstBuild.getScaleX()/2 + 700 * G.SCALE_X, build.getContentSize().height*firstBuild.getScaleY()/2));
		m_arrBuildings.add(build);
	}

	/**
	 * Called on every tick. Both counters grow by m_fHeroSpeed, so with speed 16 and SCALE_X 1 a
	 * tall building appears on the 37th tick (37*16 = 592 > 580). The short building's threshold
	 * adds a random 0 to 49 units that is drawn afresh on each check.
	 */
	public void createBuilding() {
		m_fBigBuildDistance += m_fHeroSpeed;
		m_fSmallBuildDistance += m_fHeroSpeed;
		CCSpriteFrame frame;
		Random rand = new Random();
		Obstacle build;
		if (m_fBigBuildDistance > 580 * G.SCALE_X) {
			m_fBigBuildDistance = 0;
			// nextInt(20) % 4 gives 0 to 3 with equal chances, because 20 is a multiple of 4; it
			// selects build1_1 to build1_4.
			int type = rand.nextInt(20) % 4;
			frame = CCSpriteFrameCache.sharedSpriteFrameCache().spriteFrameByName(String.format("build1_%d", type+1));
			build = new Obstacle(frame);
			m_drawLayer.addChild(build, 1);
			// Subtracting the layer's x turns the screen's right edge into draw-layer coordinates,
			// so the building appears just off screen to the right.
			int createX = (int) (G.DEFAULT_WIDTH + build.getContentSize().width*build.getScaleX()/2 - m_drawLayer.getPosition().x);
			// Moves the building up by half its scaled height from its current y, so its
			// centre-anchored sprite rests on that y.
			float createY = (int) (build.getPosition().y + build.getContentSize().height * build.getScaleY() / 2);
			build.setPosition(CGPoint.ccp(createX, createY));
			build.m_bLowestBuilding = true;
			m_arrBuildings.add(build);
			float height = build.getContentSize().height * build.getScaleY();
			// num is 0 to 19. With upgrade level 0, values 0 to 3 (20%) give coins; each level
			// adds 10%, so level 2 gives 40%. Every other value places an enemy 100 scaled units
			// in from the roof's right edge.
			int num = rand.nextInt(200) % 20;
			if (num < 4+ G.g_nUpgradeLevel[1]*2) 
				createCoins(createX, (int) (createY + height/2));
			else 
				createEnemy(createX + (int)(build.getContentSizeRef().width*build.getScaleX()/2 - 100*G.SCALE_X), (int) (createY + height/2));
		}
		if (m_fSmallBuildDistance > 950*G.SCALE_X + rand.nextInt(200) % (int)(50*G.SCALE_X)) {
			m_fSmallBuildDistance = 0;
			frame = CCSpriteFrameCache.sharedSpriteFrameCache().spriteFrameByName("build2_1");
			build = new Obstacle(frame);
			m_drawLayer.addChild(build);
			int createX = (int) (G.DEFAULT_WIDTH + build.getContentSize().width*build.getScaleX()/2 - m_drawLayer.getPosition().x);
			float createY = (int) (build.getPosition().y + build.getContentSize().height * build.getScaleY() / 2);
			build.setPosition(CGPoint.ccp(createX, createY));
			m_arrBuildings.add(build);
			float height = build.getContentSize().height * build.getScaleY();
			// Items on short buildings start only after 200 m and are placed 20 scaled units above
			// the roof.
			if (m_fDistance > 200)
				createItems(createX, (int)(createY + height/2 + 20 * G.SCALE_Y));
		}
	}
	
	/**
	 * Draws num from 0 to 15. The magnet, gem and sushi tests run in that order, so a later test
	 * overwrites an earlier one. With G.g_nUpgradeLevel[3] at 6, for example, the magnet covers 0
	 * to 7, yet 7 still becomes a gem. Sushi also needs 1500 m, and values that match no test
	 * create nothing.
	 */
	public void createItems(int posX, int posY) {
		Random rand = new Random();
		int num = rand.nextInt(200) % 16;
		int ntype = -1;
		
		if (num < 2 + G.g_nUpgradeLevel[3]) ntype = G.ITEM_TAG.MAGNET_TAG.ordinal()+50;
		if (num >= 7 && num < 9) ntype = G.ITEM_TAG.GEM_TAG.ordinal()+50;
		if (num >= 10 && num < 11 + G.g_nUpgradeLevel[2] && m_fDistance > 1500) ntype = G.ITEM_TAG.SUSHI_TAG.ordinal()+50;
		if (ntype == -1) return;
		
		String type = "";
		if (ntype == G.ITEM_TAG.GEM_TAG.ordinal()+50) type = "bijou0001";
		else if (ntype == G.ITEM_TAG.MAGNET_TAG.ordinal()+50) type = "Magnet0001";
		else if (ntype == G.ITEM_TAG.SUSHI_TAG.ordinal()+50) type = "Sushi0001";
		CCSpriteFrame curFrame = CCSpriteFrameCache.sharedSpriteFrameCache().spriteFrameByName(type);
		Item item = new Item(curFrame);
		item.initWithType(ntype);
		m_drawLayer.addChild(item, 2);
		item.setPosition(CGPoint.ccp(posX, posY));
	}
	/**
	 * Even num lays 10 coins in one row at x offsets -140 to +130, each raised randomly by 0 or 50
	 * units; (rand % 2) is evaluated before the * 50. Odd num lays five columns of two, from -70
	 * to +50, where i/2 picks the column and i%2 the row.
	 */
	public void createCoins(int posX, int posY) {
		Random rand = new Random();
		Coin coin;
		int num = rand.nextInt(200);
		CCSpriteFrame coinFrame = CCSpriteFrameCache.sharedSpriteFrameCache().spriteFrameByName("Money0001");
		if (num % 2 == 0) {
			for (int i = 0; i < 10; i ++) {
				coin = new Coin(coinFrame);
				m_drawLayer.addChild(coin, 1);
				coin.setPosition(CGPoint.ccp(posX - 140 * G.SCALE_X + i *30* G.SCALE_X , posY + coin.getContentSize().height*coin.getScaleY()/2 + rand.nextInt(200) % 2*50 * G.SCALE_Y));
			}
		}
		else {
			for (int i = 0; i < 10; i ++) {
				coin = new Coin(coinFrame);
				m_drawLayer.addChild(coin, 1);
				coin.setPosition(CGPoint.ccp(posX - 70 * G.SCALE_X + i/2 * 30 * G.SCALE_X, posY + coin.getContentSize().height*coin.getScaleY()/2 +( i%2)*50 * G.SCALE_Y));
			}
		}
	}

	/**
	 * Below 3000 m, the number of enemy kinds grows with distance, starting from NINJA. At SCALE_X
	 * 1 and 450 m, nlevel is int(450/200 + 1) = 3, so one of three kinds is picked, capped at the
	 * count from NINJA to ENEMY_COUNT. From 3000 m on, two enemies spawn: a ninja or squirrel on
	 * the roof, and a bird or bee 20 units above.
	 */
	public void createEnemy(int posX, int posY) {
		Random rand = new Random();
		int num = -1;
		if (m_fDistance < 3000) {
			int nlevel = (int)(m_fDistance / (int) (200 * G.SCALE_X) + 1);
			if (nlevel > G.ENEMY_TAG.ENEMY_COUNT.ordinal() - G.ENEMY_TAG.NINJA_ENEMY_TAG.ordinal())
				nlevel = G.ENEMY_TAG.ENEMY_COUNT.ordinal() - G.ENEMY_TAG.NINJA_ENEMY_TAG.ordinal();
			num = rand.nextInt(100) % nlevel + G.ENEMY_TAG.NINJA_ENEMY_TAG.ordinal()+20;
			createEnemyWithPos(CGPoint.ccp(posX, posY), num);
		}
		else {
			int num1, num2;
			num = rand.nextInt(100) % 2;
			if ( num == 0)
				num1 = G.ENEMY_TAG.NINJA_ENEMY_TAG.ordinal()+20;
			else 
				num1 = G.ENEMY_TAG.SQUIRREL_ENEMY_TAG.ordinal()+20;
			
			createEnemyWithPos(CGPoint.ccp(posX, posY), num1);
			
			num = rand.nextInt(100) % 2;
			if (num == 0) num2 = G.ENEMY_TAG.BIRD_ENEMY_TAG.ordinal() + 20;
			else num2 = G.ENEMY_TAG.BEE_TAG.ordinal() + 20;
			createEnemyWithPos(CGPoint.ccp(posX, posY + 20 * G.SCALE_Y), num2);
		}
	}

	/**
	 * Maps an enemy tag to its first frame name. Bees alone load from an image file rather than
	 * the frame cache. The method then lowers the enemy 25 units and shifts panda, squirrel and
	 * fire by kind-specific offsets. Setting the tag to numType is what places the enemy in the 20
	 * to 27 range checked by checkHeroAndEnemies.
	 */
	public void createEnemyWithPos(CGPoint pos, int numType) {
		String type = "";
		if (numType == G.ENEMY_TAG.BIRD_ENEMY_TAG.ordinal()+20)
			type = "birdie_0001";
		else if (numType == G.ENEMY_TAG.NINJA_ENEMY_TAG.ordinal()+20)
			type = "Ninja0001";
		else if (numType == G.ENEMY_TAG.PANDA_ENEMY_TAG.ordinal()+20)
			type = "Panda_0001";
		else if (numType == G.ENEMY_TAG.SQUIRREL_ENEMY_TAG.ordinal()+20)
			type = "Squirrel01_0001";
		else if (numType == G.ENEMY_TAG.NINJA_STAR_TAG.ordinal()+20)
			type = "Ninja Weapons";
		else if (numType == G.ENEMY_TAG.FIRE_TAG.ordinal()+20)
			type = "fire0001";
		else if (numType == G.ENEMY_TAG.BEE_TAG.ordinal()+20)
			type = "bee_0001.png";
		Enemy enemy;
		if (numType != G.ENEMY_TAG.BEE_TAG.ordinal()+20){
			CCSpriteFrame frame = CCSpriteFrameCache.sharedSpriteFrameCache().spriteFrameByName(type);
			enemy = new Enemy(frame);
		}
		else enemy = new Enemy(type);
		
		enemy.setPosition(CGPoint.ccp(pos.x, pos.y - 25 * G.SCALE_Y));
		if (numType == G.ENEMY_TAG.PANDA_ENEMY_TAG.ordinal()+20) {
			enemy.setPosition(CGPoint.ccp(enemy.getPosition().x - 120*G.SCALE_X, enemy.getPosition().y));
		}
		else if (numType == G.ENEMY_TAG.SQUIRREL_ENEMY_TAG.ordinal() + 20) {
			enemy.setPosition(CGPoint.ccp(enemy.getPosition().x, enemy.getPosition().y + 7 * G.SCALE_Y));
		}
		else if (numType == G.ENEMY_TAG.FIRE_TAG.ordinal() + 20) {
			enemy.setPosition(CGPoint.ccp(enemy.getPosition().x - 100 * G.SCALE_X, enemy.getPosition().y));
		}
		enemy.initInfo(numType);
		enemy.setTag(numType);
		m_drawLayer.addChild(enemy, 1);
	}

	/**
	 * Each tick runs only while the game is started, unpaused and not over. It then scrolls,
	 * spawns, runs the four collision checks, updates the HUD, and detects the fall that ends the
	 * run.
	 */
	public void onTime(float dt) {
		if (G.g_bGameOver == true || G.g_bGamePaused == true)
			return;
		if (G.g_bGameStarted == false) 
			return;
		int x1 = (int)(m_hero.getPosition().x + m_drawLayer.getPosition().x);
		// diff_distance is how far the hero has drifted from its fixed screen x. If the hero is 16
		// units right of it, the value is -16: distance gains 0.8 m, the far background moves 8,
		// the near one moves 16, and the draw layer shifts 16 left.
		float diff_distance = G.HERO_FIXED_X - x1;
		m_fDistance += -diff_distance/20;

		m_bg1.moveBackground(-diff_distance/2);
		m_bg2.moveBackground(-diff_distance);
		m_drawLayer.setPosition(CGPoint.ccp(m_drawLayer.getPosition().x + diff_distance, m_drawLayer.getPosition().y));
		
		if (m_drawLayer.getPosition().y > 0)
			m_drawLayer.setPosition(CGPoint.ccp(m_drawLayer.getPosition().x, 0));
		if (m_drawLayer.getPosition().y <= -100 * G.SCALE_Y)
			m_drawLayer.setPosition(CGPoint.ccp(m_drawLayer.getPosition().x, -100 * G.SCALE_Y));
		
		createBuilding();
		
		checkRoofAndHero();
		checkHeroAndEnemies();
		checkHeroAndCoins();
		checkHeroAndItems();
		
		m_lblDistance.setString(String.format("%d M", (int)m_fDistance));
			
		// Falling below 100 scaled units ends the run. Setting the paused and game-over flags
		// makes the early return above stop every later tick, so the save-me overlay is added only
		// once.
		if(m_hero.getPosition().y <  100*G.SCALE_Y) {
			G.g_bGameOver = true;
			G.g_bGamePaused = true;
			m_hero.m_bDied = true;
		}
		
		if (G.g_bGameOver) {
			CCScene scene = SaveMeLayer.scene(activity);
			scene.setScaleX(1/G.SCALE_WIDTH);
			scene.setScaleY(1/G.SCALE_HEIGHT);
			scene.setAnchorPoint(CGPoint.ccp(0,0));
			scene.setPosition(0, 0);
			addChild(scene, 3);
		}
		
		// The banner needs an existing best above 0, so a first run with no best never shows it.
		// It falls from the top to the bottom over one second, then onRemoveBestScoreLabel removes
		// it.
		if (G.g_nBestDistance < m_fDistance &&
			G.g_nBestDistance > 0 &&  m_bPassedBest == false) {
			CCLabel bestLabel = CCLabel.makeLabel("BEST SCORE!", "SanitariumBB", 42*G.SCALE_X);
			addChild(bestLabel);
			bestLabel.setPosition(CGPoint.ccp(G.DEFAULT_WIDTH/2, G.DEFAULT_HEIGHT));
			bestLabel.setColor(ccColor3B.ccRED);
			CCMoveTo action = CCMoveTo.action(1.0f, CGPoint.ccp(G.DEFAULT_WIDTH/2, 0)); 
			CCCallFuncN callFunc = CCCallFuncN.action(this, "onRemoveBestScoreLabel"); 
			bestLabel.runAction(CCSequence.actions(action, callFunc));
			activity.playSystemEffect(G.EFFECT_ID.E_BESTSCORE_EFFECT);
			m_bPassedBest = true;
		}
	}
	
	public void onRemoveBestScoreLabel(Object sender) {
		removeChild((CCNode)sender, true);
	}

	/**
	 * During a power action, the method locates the lowest building whose span, inset 55 units per
	 * side, holds the hero. If there is none, it starts a single auto-jump toward the next lowest
	 * building after the last one found. Otherwise, it lands or drops the hero against 30-unit
	 * bands at each roof top. In both cases it then removes buildings tagged deleted or more than
	 * two screen widths left of the screen.
	 */
	public void checkRoofAndHero() {
		if (m_hero.m_bDied == true) 
			return;

		CGPoint heroPos = m_hero.getPosition();
		if (m_hero.getHeroStatus() >= G.HERO_ACTIONS.HERO_POWER_ACTION_START.ordinal()) {
			int index = 0;
			for (index=0; index < m_arrBuildings.size(); index ++) {
				Obstacle obs = m_arrBuildings.get(index);
				if (obs.m_bLowestBuilding == false) continue;
				if (obs.getPosition().x - obs.getContentSize().width*obs.getScaleX()/2 + 55 * G.SCALE_X < heroPos.x && heroPos.x < obs.getPosition().x + obs.getContentSize().width*obs.getScaleX()/2 - 55 *G.SCALE_X) {
					m_nRoofIndexOfHero = index;
					break;
				}
			}
			if (index == m_arrBuildings.size()) {
				if (m_hero.m_bAutoJump == false) {
					m_hero.m_bAutoJump = true;
					int nextindex = -1;
					for (int key=m_nRoofIndexOfHero+1; key<m_arrBuildings.size(); key++){
						Obstacle obs = m_arrBuildings.get(key);
						if (obs.m_bLowestBuilding) {
							nextindex = key;
							break;
						}
					}
					Obstacle nextbuild = m_arrBuildings.get(nextindex);
					// The auto-jump target is 60 units in from the next building's left edge and
					// 15 below its top, which is the same height a normal landing snaps to.
					m_hero.m_pAutoJumpToPos = CGPoint.ccp(nextbuild.getPosition().x - nextbuild.getContentSize().width*nextbuild.getScaleX()/2 + 60* G.SCALE_X, nextbuild.getPosition().y + nextbuild.getContentSize().height*nextbuild.getScaleY()/2 - 15 * G.SCALE_Y);
				}
			}
		}
		else {
			boolean isOnRoof = false;
			for (int i=0; i<m_arrBuildings.size(); i++) {
				Obstacle obs = m_arrBuildings.get(i);
				// The band is the top 30 units of the roof. It starts 55 units in from the left
				// edge and is 125 units narrower than the building, so it stops 70 short of the
				// right edge.
				CGRect standing = CGRect.make(obs.getPosition().x - obs.getContentSize().width*obs.getScaleX()/2 + 55 * G.SCALE_X, 
						obs.getPosition().y + obs.getContentSize().height*obs.getScaleY()/2 - 30 * G.SCALE_Y,
						obs.getContentSize().width*obs.getScaleX() - 125*G.SCALE_X,
						30 * G.SCALE_Y);
				if (CGRect.containsPoint(standing, heroPos)) {
					int heroStatus = m_hero.getHeroStatus();
					if (heroStatus == G.HERO_ACTIONS.HERO_FALL.ordinal()) {
						m_hero.setHeroStatus(G.HERO_ACTIONS.HERO_RUN.ordinal());
						activity.playSystemEffect(G.EFFECT_ID.E_LANDING);
					}

					// Snapping to 15 below the roof top keeps the feet inside the band, so a
					// running hero stays found on the roof on the next tick.
					if (heroStatus == G.HERO_ACTIONS.HERO_FALL.ordinal() || heroStatus == G.HERO_ACTIONS.HERO_RUN.ordinal())
						m_hero.setPosition(CGPoint.ccp(heroPos.x, obs.getPosition().y + obs.getContentSize().height*obs.getScaleY()/2 - 15 * G.SCALE_Y));					

					isOnRoof = true;
				}
			}
			// isOnRoof is set while the hero is inside any landing band. A running hero outside
			// all of them starts to fall.
			if (isOnRoof == false && m_hero.getHeroStatus() == G.HERO_ACTIONS.HERO_RUN.ordinal()) 
				m_hero.setHeroStatus(G.HERO_ACTIONS.HERO_FALL.ordinal());
		}
		for (int i=0; i<m_arrBuildings.size(); i++)  {
			Obstacle obs = m_arrBuildings.get(i);
			if (obs.getPosition().x + m_drawLayer.getPosition().x < -G.DEFAULT_WIDTH * 2)
				obs.setTag(G.TAG.DELETED_TAG.ordinal() + 98);
			if (obs.getTag() == G.TAG.DELETED_TAG.ordinal() + 98) {
				m_arrBuildings.remove(obs);
				// Keeps the hero's roof index on the same building once an earlier one is gone.
				if (i < m_nRoofIndexOfHero) m_nRoofIndexOfHero--;
				obs.stopAllActions();
				obs.unscheduleAllSelectors();
				obs.removeFromParentAndCleanup(true);
			}
		}
	}

	/**
	 * With a magnet, each coin's box grows by 30 scaled units on every side, so coins are picked
	 * up from further away. Touched coins are retagged as deleted, counted, and given a particle
	 * burst, and settings are saved once per tick.
	 */
	public void checkHeroAndCoins() {
		float fPlus = 0;
		if (m_hero.m_bMagnet) fPlus = 30 * G.SCALE_X;
		
		// A copy, since disappearAnim adds its emitter to the draw layer during the loop.
		for (CCNode node : new ArrayList<CCNode>(m_drawLayer.getChildren())) {
			if (node.getTag() != 1000) continue;
			if (CGRect.intersects(CGRect.make(node.getPosition().x-node.getContentSize().width*node.getScaleX()/2 - fPlus,
											node.getPosition().y - node.getContentSize().height*node.getScaleY()/2 - fPlus,
											node.getContentSize().width*node.getScaleX() + 2*fPlus, node.getContentSize().height*node.getScaleY() + 2*fPlus),
									CGRect.make(m_hero.getPosition().x - m_hero.getContentSize().width*m_hero.getScaleX()/2,
											m_hero.getPosition().y, m_hero.getContentSize().width*m_hero.getScaleX(), m_hero.getContentSize().height*m_hero.getScaleY()))) {
				node.setTag(G.TAG.DELETED_TAG.ordinal() + 98);
				G.g_nCoins ++;
				activity.playSystemEffect(G.EFFECT_ID.E_COIN);
				disappearAnim(CGPoint.ccp(node.getPosition().x, node.getPosition().y));
			}
		}		
		activity.saveSettings();
	}

	/**
	 * Builds a one-shot burst of 50 particles at a draw-layer position and adds it above the other
	 * play objects.
	 */
	public void disappearAnim(CGPoint pos) {
		CCParticleSystem emitter = new CCQuadParticleSystem(50);

		emitter.setDuration(0.4f);
		emitter.setAngle(90);
		emitter.setAngleVar(360);

		// gravity
		emitter.setEmitterMode(0);
		// Auto-removal detaches the emitter once its 0.4 s run ends, so bursts do not pile up in
		// the draw layer.
		emitter.setAutoRemoveOnFinish(true);

		// gravity
		emitter.setGravity(CGPoint.make(0, 0));

		// speed of particles
		emitter.setSpeed(70);
		emitter.setSpeedVar(40);

		// radial
		emitter.setTangentialAccel(0);
		emitter.setTangentialAccelVar(0);

		emitter.setRadialAccel(0);
		emitter.setRadialAccelVar(0);

		emitter.setStartSize(3);
		emitter.setStartSizeVar(5);
		emitter.setEndSize(6);
		emitter.setEndSizeVar(10);

		emitter.setLife(0.3f);
		emitter.setLifeVar(0.1f);

		// color of particles
		emitter.setStartColor(ccColor4F.ccc4FFromccc4B(ccColor4B.ccc4(1, 1, 0, 0)));
		emitter.setStartColorVar(ccColor4F.ccc4FFromccc4B(ccColor4B.ccc4(0, 0, 0, 1)));
		emitter.setEndColor(ccColor4F.ccc4FFromccc4B(ccColor4B.ccc4(1, 1, 0, 0)));
		emitter.setEndColorVar(ccColor4F.ccc4FFromccc4B(ccColor4B.ccc4(0, 0, 1, 1)));

		emitter.setTexture(CCTextureCache.sharedTextureCache().addImage("start2.png"));
		
		// emits per second
        emitter.setEmissionRate(emitter.getTotalParticles() / emitter.getDuration());
		// additive
		emitter.setBlendAdditive(true);
		
		emitter.setPosition(pos);
		m_drawLayer.addChild(emitter, 3);
	}
	
	/**
	 * Each item node that overlaps the hero applies its effect and is retagged as deleted. A gem
	 * adds to the shared count, a magnet turns on attraction and restarts its tick count, and
	 * sushi starts a big run unless a power action is already running.
	 */
	public void checkHeroAndItems() {
		for (CCNode node : new ArrayList<CCNode>(m_drawLayer.getChildren())) {
			if (!(node.getTag() >= 50 && node.getTag() <= 53)) continue;
			CGRect itemRect = CGRect.make(node.getPosition().x-node.getContentSize().width*node.getScaleX()/2,
										  node.getPosition().y-node.getContentSize().height*node.getScaleY()/2,
										  node.getContentSize().width*node.getScaleX(),
										  node.getContentSize().height*node.getScaleY());
			CGRect heroRect = CGRect.make(this.m_hero.getPosition().x - this.m_hero.getContentSize().width*m_hero.getScaleX()/2,
										  this.m_hero.getPosition().y,
										  this.m_hero.getContentSize().width*m_hero.getScaleX(),
										  this.m_hero.getContentSize().height*m_hero.getScaleY());
			if (CGRect.intersects(itemRect, heroRect) == false) continue;
			if (node.getTag() == G.ITEM_TAG.GEM_TAG.ordinal() + 50)
				G.g_nGems ++;
			else if (node.getTag() == G.ITEM_TAG.MAGNET_TAG.ordinal()+50) {
				m_hero.m_bMagnet = true;
				m_hero.m_nMagnetTick = 0;
			}
			else if (node.getTag() == G.ITEM_TAG.SUSHI_TAG.ordinal()+50) {
				if (m_hero.getHeroStatus() < G.HERO_ACTIONS.HERO_POWER_ACTION_START.ordinal())
					m_hero.setHeroStatus(G.HERO_ACTIONS.HERO_POWER_BIG_RUN.ordinal());
			}
			node.setTag(G.TAG.DELETED_TAG.ordinal()+98);
			disappearAnim(CGPoint.ccp(node.getPosition().x, node.getPosition().y));
		}
		activity.saveSettings();
	}
	
	/**
	 * Only enemies at or to the right of the hero's x are tested, and the enemy box is 20 units
	 * narrower on the right. A hit is survived while jumping (except into fire) or while the
	 * status is above POWER_ACTION_START. Any other hit kills the hero, who falls, and the loop
	 * moves on.
	 */
	public void checkHeroAndEnemies() {
		if (this.m_hero.m_bDied == true) return;
		if (this.m_hero.m_bShield == true) return;
		for (CCNode enemy : m_drawLayer.getChildren()) {
			// reaching an already deleted node ends the check for this frame
			if (enemy.getTag() == G.TAG.DELETED_TAG.ordinal()+98) return;
			if (!(enemy.getTag() >= 20 && enemy.getTag() <= 27)) continue;
			CGRect enemyRect = CGRect.make(enemy.getPosition().x-enemy.getContentSize().width*enemy.getScaleX()/2,
										   enemy.getPosition().y,
										   enemy.getContentSize().width*enemy.getScaleX() - 20*G.SCALE_X,
										   enemy.getContentSize().height*enemy.getScaleY());
			CGRect heroRect = CGRect.make(m_hero.getPosition().x - m_hero.getContentSize().width*m_hero.getScaleX()/2,
										  m_hero.getPosition().y,
										  m_hero.getContentSize().width*m_hero.getScaleX(),
										  m_hero.getContentSize().height*m_hero.getScaleY());
			if (enemy.getPosition().x < m_hero.getPosition().x) continue;
			
			if (CGRect.intersects(enemyRect, heroRect) == false) continue;
			
			if ((m_hero.getHeroStatus() == G.HERO_ACTIONS.HERO_JUMP.ordinal() ||
				m_hero.getHeroStatus() == G.HERO_ACTIONS.HERO_DOUBLE_JUMP.ordinal())
				&& enemy.getTag() != G.ENEMY_TAG.FIRE_TAG.ordinal()+20) {
			}
			else if (m_hero.getHeroStatus() > G.HERO_ACTIONS.HERO_POWER_ACTION_START.ordinal()) { 
			}
			else {
				m_hero.m_bDied = true;
				m_hero.setHeroStatus(G.HERO_ACTIONS.HERO_FALL.ordinal());
				activity.playSystemEffect(G.EFFECT_ID.E_HERO_DIE);
				continue;
			}
			
			// Ninja, panda and bee kills, and any kill during a power action, are removed without
			// affecting the combo. Other kinds feed the combo row.
			if (enemy.getTag() == G.ENEMY_TAG.NINJA_ENEMY_TAG.ordinal()+20 ||
					m_hero.getHeroStatus() >= G.HERO_ACTIONS.HERO_POWER_ACTION_START.ordinal() ||
					enemy.getTag() == G.ENEMY_TAG.PANDA_ENEMY_TAG.ordinal()+20 ||
					enemy.getTag() == G.ENEMY_TAG.BEE_TAG.ordinal()+20) {
				enemy.setTag(G.TAG.DELETED_TAG.ordinal()+98);
			}
			else {
				// A kill of the same kind as the last one extends the combo, and a different kind
				// restarts it at 1. After a power triggers, the count is -1, so a repeat of the
				// same kind brings it to 0 and no icon shows.
				if (m_nPowerIndex == enemy.getTag()) 
					m_nPowerCount++;
				else 
					m_nPowerCount = 1;
			
				m_nPowerIndex = enemy.getTag();
				enemy.setTag(G.TAG.DELETED_TAG.ordinal()+98);
				activity.playSystemEffect(G.EFFECT_ID.E_KILLING);
				for (int i=0; i<3; i++)
					for (int j=0; j<3; j++)
						m_sprPower[i][j].setVisible(false);
				
				for (int index=0; index < m_nPowerCount; index++) {
					int i;
					// Ninja stars fill row 0, birds row 1, and every other kind row 2.
					if (m_nPowerIndex == G.ENEMY_TAG.NINJA_STAR_TAG.ordinal()+20) i = 0;
					else if (m_nPowerIndex == G.ENEMY_TAG.BIRD_ENEMY_TAG.ordinal()+20) i = 1;
					else i = 2;
					m_sprPower[i][index].setVisible(true);
				}
			}
			// Three kills of one kind start a power: the enemy tag itself is passed as the hero
			// status, and the icons are hidden.
			if (m_nPowerCount >= 3) {
				m_hero.setHeroStatus(m_nPowerIndex);
				m_nPowerCount = -1;
				for (int i=0; i<3; i++)
					for (int j=0; j<3; j++)
						m_sprPower[i][j].setVisible(false);
			}
		}

	}

	/**
	 * Chooses a particle file by enemy kind, defaulting to the bird one, and adds it to this layer
	 * rather than the draw layer, so the position is not moved by scrolling.
	 */
	public void enemyDieParticle(CGPoint pos, int type) {
		String fileName = "birddie.plist";
		if(type == G.ENEMY_TAG.BIRD_ENEMY_TAG.ordinal()+20)
			fileName = "birddie.plist";
		else if (type == G.ENEMY_TAG.NINJA_STAR_TAG.ordinal()+20)
			fileName = "bestscore.plist";
		else if (type == G.ENEMY_TAG.BEE_TAG.ordinal()+20)
			fileName = "birddie.plist";
		else if (type == G.ENEMY_TAG.SQUIRREL_ENEMY_TAG.ordinal()+20)
			fileName = "squrreldie.plist";
		if (fileName.equals("")) return;
		CCParticleSystem particle1 = CCParticleSystem.particleWithFile(fileName);
		addChild(particle1);
		particle1.setPosition(pos); 
	}

	public void onRemoveBestScoreLabe1(Object sender) {
		removeChild((CCNode)sender, true);
	}

	/**
	 * Ignored before the first touch or while paused. Otherwise it overlays the pause scene,
	 * scaled by the inverse of the screen scale factors and anchored at the origin.
	 */
	public void onPause(Object sender) {
		if (G.g_bGamePaused == true || G.g_bGameStarted == false) return;
		
		activity.playSystemEffect(G.EFFECT_ID.E_CLICK);
		CCScene scene = PauseLayer.scene(activity);
		scene.setScaleX(1/G.SCALE_WIDTH);
		scene.setScaleY(1/G.SCALE_HEIGHT);
		scene.setAnchorPoint(CGPoint.ccp(0,0));
		scene.setPosition(0, 0);
		addChild(scene, 3);
	}
	
	/**
	 * Leaves the game paused but clears the game-over flag, so onTime keeps returning early. It
	 * then tears down every node and shows the result scene at z 10.
	 */
	public void onGameOver() {
		G.g_bGamePaused = true;
		G.g_bGameOver = false;
		m_hero.m_bMagnet = false;
		
		activity.playSystemEffect(G.EFFECT_ID.E_CLICK);
		m_drawLayer.removeAllChildren(true);
		removeAllChildren(true);
		m_arrBuildings.removeAll(animBirdsFrames);
		m_arrBuildings.removeAll(animSquirrelFrames);
		CCScene scene = GameResultLayer.scene(activity);
		scene.setScaleX(1/G.SCALE_WIDTH);
		scene.setScaleY(1/G.SCALE_HEIGHT);
		scene.setAnchorPoint(CGPoint.ccp(0,0));
		scene.setPosition(0, 0);
		addChild(scene, 10);
	}
	
	@Override
	public void onExit(){
		m_drawLayer.removeAllChildren(true);
		removeAllChildren(true);
		m_arrBuildings.removeAll(animBirdsFrames);
		m_arrBuildings.removeAll(animSquirrelFrames);
		CCTextureCache.sharedTextureCache().removeUnusedTextures();
		super.onExit();
	}
}
