/*
 * Implements the player sprite. A tick that runs 30 times a second applies gravity, jump timing,
 * auto-jump movement toward a target point, power-up timeouts, shield blinking and the magnet
 * effect, then moves the sprite by the per-tick deltas. setHeroStatus is the one place that
 * switches animations and resets vertical motion, and the tick calls it when a jump times out or a
 * power ends. Nearly all state is static, so it is shared by every Hero, and drawn() must reset it
 * when a new Hero is made. The tick does nothing while the global flags say paused, over or not
 * started.
 */
package com.bravovex.samurai.scene;

import com.bravovex.samurai.G;
import com.bravovex.samurai.TitleActivity;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.particlesystem.CCParticleSystem;
import org.cocos2d.particlesystem.CCQuadParticleSystem;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor4B;
import org.cocos2d.types.ccColor4F;

public class Hero extends CCSprite {
	TitleActivity activity = null;
	/**
	 * Holds a G.HERO_ACTIONS ordinal; -1 means no status yet.
	 */
	public static int m_nStatus;

	
	public static int 		m_nTick;
	
	/**
	 * Horizontal move per tick, taken from GameLayer's hero speed when running or jumping.
	 */
	public static float 	m_fDeltaX;
	/**
	 * Growing gravity step, added to each tick and subtracted from m_fSpeedY; reset to zero on
	 * every status change.
	 */
	public static float 	m_fDeltaY;
	/**
	 * Vertical move per tick in scaled units; positive moves the sprite up.
	 */
	public static float 	m_fSpeedY;
	
	public static int 		m_nJumpTick;
	public static int 		m_nJumpCount;
	
	public static boolean 	m_bDied;
	public static boolean 	m_bAutoJump;
	public static boolean 	m_bStartAuto;
	/**
	 * Must be non-null whenever m_bAutoJump is true, since onTime reads it.
	 */
	public static CGPoint 	m_pAutoJumpToPos;
	
	public static CCAnimate m_animRun;
	public static CCAnimate m_animBigRun;
	public static CCAnimate m_animBird;
	public static CCAnimate m_animDrop;
	public static CCAnimate m_animDoubleJump;
	public static CCAnimate m_animNinja;
	public static CCAnimate m_animSquirrel;
	public static CCAnimate m_animJump;
	
	public static boolean	m_bShield;
	/**
	 * Ticks since the last power status began; compared with the power duration when an auto-jump
	 * ends.
	 */
	public static int 		m_nPowerTick;
	
	public static boolean	m_bNonActive;
	public static boolean	m_bMagnet;
	/**
	 * Counted up each tick; the magnet ends once this passes 300 plus 30 per level of
	 * G.g_nUpgradeLevel[0].
	 */
	public static int 		m_nMagnetTick;
	public static CCSprite 	m_sprMagnetEffect;
	
	public static CCParticleSystem  m_pEmitter;
	
	public Hero(TitleActivity activity) {
		this.activity = activity;
		drawn();
	}
	public void drawn() {
		
		// Set to -1 first so the setHeroStatus(HERO_FALL) call below is not skipped by its
		// equal-status check, since the static status may still hold the last Hero's value.
		m_nStatus = -1;
		m_bNonActive = false;
		m_nJumpTick = 0;
		m_nJumpCount = 0;
		m_fSpeedY = 0;
		m_bDied = false;
		m_bAutoJump = false;
		m_bStartAuto = false;
		m_pEmitter = null;
		
		m_nTick = 0;
		m_bShield = false;
		
		// Uses the first run frame as the starting texture and sizes the texture rect to the full
		// image.
		CCTexture2D tex = CCTextureCache.sharedTextureCache().addImage("hero_run1.png");
	    this.setTexture(tex);
	    this.setTextureRect(CGRect.make(0, 0, tex.getContentSize().width, tex.getContentSize().height));
	    
	    m_sprMagnetEffect = CCSprite.sprite("magnet_effect.png");
	    // Centers the magnet ring on the hero; it is scaled up five times and hidden until the
	    // magnet is active.
	    m_sprMagnetEffect.setPosition(CGPoint.ccp(this.contentSize_.width*this.scaleX_/2, this.contentSize_.height*this.scaleY_/2));
	    addChild (m_sprMagnetEffect);
	    m_sprMagnetEffect.setVisible(false);
	    m_sprMagnetEffect.setScaleX(5);
	    m_sprMagnetEffect.setScaleY(5);
	    
	    CCAnimation anim = CCAnimation.animation("run");
	    for (int i=0; i<8; i++) {
	    	anim.addFrame(String.format("hero_run%d.png", i+1));
	    }
	    // The animations are stored in static fields, so each new Hero replaces the actions of the
	    // one before.
	    this.m_animRun = CCAnimate.action(0.7f, anim, false);
	    
	    anim = CCAnimation.animation("doublejump");
	    for (int i=0; i<4; i++) {
	    	anim.addFrame(String.format("hero_double_jump%d.png", i+1));
	    }
	    this.m_animDoubleJump = CCAnimate.action(0.5f, anim, false);
	    
	    anim = CCAnimation.animation("drop");
	    for (int i=0; i<2; i++) {
	    	anim.addFrame(String.format("hero_drop%d.png", i+1));
	    }
	    this.m_animDrop = CCAnimate.action(0.9f, anim, false);
	    
	    anim = CCAnimation.animation("jump");
	    for (int i=0; i<4; i++) {
	    	anim.addFrame(String.format("hero_jump%d.png", i+1));
	    }
	    this.m_animJump = CCAnimate.action(0.5f, anim, false);
	    
	    anim = CCAnimation.animation("bigrun");
	    for (int i=0; i<8; i++) {
	    	anim.addFrame(String.format("hero_big_run%d.png", i+1));
	    }
	    this.m_animBigRun = CCAnimate.action(0.5f, anim, false);
	    
	    anim = CCAnimation.animation("bird");
	    for (int i=0; i<4; i++) {
	    	anim.addFrame(String.format("hero_bird%d.png", i+1));
	    }
	    this.m_animBird = CCAnimate.action(0.3f, anim, false);
	    
	    anim = CCAnimation.animation("ninja");
	    for (int i=0; i<8; i++) {
	    	anim.addFrame(String.format("hero_ninja%d.png", i+1));
	    }
	    this.m_animNinja = CCAnimate.action(0.4f, anim, false);
	    
	    anim = CCAnimation.animation("squirrel");
	    for (int i=0; i<7; i++) {
	    	anim.addFrame(String.format("hero_squirrel%d.png", i+1));
	    }
	    this.m_animSquirrel = CCAnimate.action(0.6f, anim, false);
	    
	    setHeroStatus(G.HERO_ACTIONS.HERO_FALL.ordinal());
	    
	    // Schedules onTime 30 times per second; every tick-based duration below counts these
	    // calls, e.g. 30 ticks is about one second.
	    this.schedule("onTime", 1.0f/30.0f);
	}

	public static int getHeroStatus() {
		return m_nStatus;
	}
	
	public void setHeroStatus(int value) {
		// Returning early keeps the current looping animation from restarting each time the same
		// status is set again.
		if (m_nStatus == value) return;
		stopAllActions();
		// Each status begins with no vertical motion; the jump cases then give an upward speed.
		m_fDeltaY = 0;
		m_fSpeedY = 0;
		
		if (value == G.HERO_ACTIONS.HERO_FALL.ordinal()) {
			this.runAction(m_animDrop);
		}else if (value == G.HERO_ACTIONS.HERO_RUN.ordinal()) {
			m_fDeltaX = GameLayer.sharedInstance().m_fHeroSpeed;
			this.runAction(CCRepeatForever.action(m_animRun));
			m_nJumpCount = 0;
		}else if (value == G.HERO_ACTIONS.HERO_JUMP.ordinal()) {
			m_fDeltaX = GameLayer.sharedInstance().m_fHeroSpeed;
			this.runAction(CCRepeatForever.action(m_animJump));
			m_nJumpTick = 0;
			// Starting upward speed; gravity in onTime lowers it by a growing step each tick.
			m_fSpeedY = 15*G.SCALE_Y;
		}else if (value == G.HERO_ACTIONS.HERO_DOUBLE_JUMP.ordinal()) {
			m_fDeltaX = GameLayer.sharedInstance().m_fHeroSpeed;
			this.runAction(CCRepeatForever.action(m_animDoubleJump));
			m_nJumpTick = 0;
			m_fSpeedY = 15*G.SCALE_Y;
		}else if (value == G.ENEMY_TAG.NINJA_STAR_TAG.ordinal()+20) {
			this.runAction(CCRepeatForever.action(m_animNinja));
			value = G.HERO_ACTIONS.HERO_POWER_NINJA.ordinal();
		}else if (value == G.ENEMY_TAG.BIRD_ENEMY_TAG.ordinal()+20) {
			this.runAction(CCRepeatForever.action(m_animBird));
			value = G.HERO_ACTIONS.HERO_POWER_BIRD.ordinal();
		}else if (value == G.ENEMY_TAG.SQUIRREL_ENEMY_TAG.ordinal()+20) {
			this.runAction(CCRepeatForever.action(m_animSquirrel));
			value = G.HERO_ACTIONS.HERO_POWER_SQUIRREL.ordinal();
		}else if (value == G.HERO_ACTIONS.HERO_POWER_BIG_RUN.ordinal()) {
			this.runAction(CCRepeatForever.action(m_animBigRun));
		}
		
		// Entering any status past HERO_POWER_ACTION_START restarts the power timer.
		if (value > G.HERO_ACTIONS.HERO_POWER_ACTION_START.ordinal()) {
			m_nPowerTick = 0;
		}
		
		m_nStatus = value;
		
	}
	
	public void onResetShield(float dt) {
		// Unscheduling itself makes this a one-shot timer; visibility is restored because the
		// blink may have left the sprite hidden.
		unschedule("onResetShield");
		m_bShield = false;
		this.setVisible(true);
	}
	public void onTime(float dt) {
		// While paused, over or not started, no counter advances and the hero does not move.
		if (G.g_bGamePaused || G.g_bGameOver || !G.g_bGameStarted) return;
		
		m_nJumpTick++;
		m_nPowerTick++;
		m_nMagnetTick++;
		m_nTick++;
		
		// Every 30 ticks the sound for the bird, ninja or squirrel power is played again; BIG_JUMP
		// is excluded before the status is checked.
		if (m_nTick % 30 == 0 && getHeroStatus() != G.HERO_ACTIONS.HERO_POWER_BIG_JUMP.ordinal()) {
			if (getHeroStatus() == G.HERO_ACTIONS.HERO_POWER_BIRD.ordinal()) {
				activity.playSystemEffect(G.EFFECT_ID.E_POWERBIRD_EFFECT);
			}else if (getHeroStatus() == G.HERO_ACTIONS.HERO_POWER_NINJA.ordinal()) {
				activity.playSystemEffect(G.EFFECT_ID.E_POWERNINJA_EFFECT);
			}else if (getHeroStatus() == G.HERO_ACTIONS.HERO_POWER_SQUIRREL.ordinal()) {
				activity.playSystemEffect(G.EFFECT_ID.E_POWERSQURREL_EFFECT);
			}
		}
		
		// Every 10 ticks while powered, the previous emitter is removed and a fresh burst is
		// added, giving a steady sparkle.
		if (getHeroStatus() > G.HERO_ACTIONS.HERO_POWER_ACTION_START.ordinal() && m_nTick % 10 == 0) {
			if (m_pEmitter != null) removeChild(m_pEmitter, true);
			initParticles();
		}
		
		// Gravity applies to each status below the power range except running. From a jump start
		// (speed 15, step 0, in SCALE_Y units), speed after n ticks is 15 - 0.125*n*(n+1): 13.5
		// after 3 ticks, 1.25 after 10 and -1.5 after 11. The clamp caps the fall at -14.
		if (getHeroStatus() != G.HERO_ACTIONS.HERO_RUN.ordinal() && getHeroStatus() < G.HERO_ACTIONS.HERO_POWER_ACTION_START.ordinal()) {
			m_fDeltaY += 0.25*G.SCALE_Y;
			m_fSpeedY -= m_fDeltaY;
			
			if (m_fSpeedY < -14*G.SCALE_Y) {
				m_fSpeedY = -14*G.SCALE_Y;
			}
			
		}
		
		if (getHeroStatus() == G.HERO_ACTIONS.HERO_JUMP.ordinal() || 
				getHeroStatus() == G.HERO_ACTIONS.HERO_DOUBLE_JUMP.ordinal()
				) {
			// A jump lasts 15 ticks; on the 16th the status turns to HERO_FALL, which zeroes speed
			// and step so the fall starts from rest.
			if (m_nJumpTick > 15) {
				setHeroStatus(G.HERO_ACTIONS.HERO_FALL.ordinal());
			}
		}
		
		if (m_bAutoJump) {
			// On the first auto-jump tick the vertical speed is set to cover the height gap in 20
			// ticks; e.g. a target 100 units above gives 5 per tick.
			if (!m_bStartAuto) {
				m_bStartAuto = true;
				m_fSpeedY = (m_pAutoJumpToPos.y - this.position_.y)/20.0f;
			}
		}
		
		// Both coordinates come from the position before this move, x through getPosition() and y
		// through position_.
		this.setPosition(CGPoint.ccp(this.getPosition().x + m_fDeltaX, this.position_.y + m_fSpeedY));
		
		
		if (m_bAutoJump) {
			// Snaps to the target height once it is reached or passed in the direction of travel,
			// and stops vertical motion.
			if ((this.position_.y >= m_pAutoJumpToPos.y && m_fSpeedY > 0) || 
			    (this.position_.y <= m_pAutoJumpToPos.y && m_fSpeedY < 0)) {
				this.setPosition(CGPoint.ccp(this.position_.x, m_pAutoJumpToPos.y));
				m_fSpeedY = 0;
			}
			// The auto-jump ends only after passing the target x with vertical motion stopped, and
			// only then is the power duration checked.
			if (this.position_.x > m_pAutoJumpToPos.x && m_fSpeedY == 0){
				m_bAutoJump = false;
				m_bStartAuto = false;
				// 400 ticks is about 13 seconds; BIG_RUN adds 30 ticks per level of upgrade 4,
				// e.g. level 3 gives 490.
				int nDuration = 400;
				if (getHeroStatus() == G.HERO_ACTIONS.HERO_POWER_BIG_RUN.ordinal()) {
					nDuration += G.g_nUpgradeLevel[4]*30;
				}
				if (m_nPowerTick > nDuration) {
					setHeroStatus(G.HERO_ACTIONS.HERO_RUN.ordinal());
					// Ending a power grants a 2-second shield that onResetShield clears.
					m_bShield = true;
					this.schedule("onResetShield", 2.0f);
				}
			}
		}
		
		if (m_bShield) {
			// Blinks while shielded: hidden on ticks whose remainder mod 10 is 6 to 9, shown on 0
			// to 5.
			if (m_nTick % 10 > 5) {
				this.setVisible(false);
			}else{
				this.setVisible(true);
			}
		}
		
		if (m_bMagnet && !m_sprMagnetEffect.getVisible()) {
			m_sprMagnetEffect.setVisible(true);
		}
		// E.g. upgrade level 2 gives 360 ticks, about 12 seconds.
		if (m_bMagnet && m_nMagnetTick > 300 + G.g_nUpgradeLevel[0]*30) {
			m_bMagnet = false;
			m_sprMagnetEffect.setVisible(false);
		}
		
		if (G.g_bGameOver) {
			setHeroStatus(G.HERO_ACTIONS.HERO_FALL.ordinal());
		}
		
	}
	
	public void initParticles() {
		// Builds a 50-particle burst of short-lived additive sparks centered on the hero.
		m_pEmitter = new CCQuadParticleSystem(50);
		
        m_pEmitter.setDuration(0.3f);
        
		m_pEmitter.setAngle(90.0f);
		m_pEmitter.setAngleVar(360.0f);
		
		m_pEmitter.setEmitterMode(0);
		m_pEmitter.setAutoRemoveOnFinish(true);
		
		m_pEmitter.setGravity(CGPoint.make(0, 0));
		
		m_pEmitter.setSpeed(70);
		
		m_pEmitter.setSpeedVar(40);
		
		m_pEmitter.setTangentialAccel(0);
		m_pEmitter.setTangentialAccelVar(0);
		
		m_pEmitter.setRadialAccel(0);
		m_pEmitter.setRadialAccelVar(0);
		
		// size, in pixels
		m_pEmitter.setStartSize(3);
		m_pEmitter.setStartSizeVar(5);
		m_pEmitter.setEndSize(6);
		m_pEmitter.setEndSizeVar(10);
		
		m_pEmitter.setLife(0.3f);
		m_pEmitter.setLifeVar(0.1f);
		
		m_pEmitter.setStartColor(ccColor4F.ccc4FFromccc4B(ccColor4B.ccc4(255, 255, 0, 0)));
		m_pEmitter.setStartColorVar(ccColor4F.ccc4FFromccc4B(ccColor4B.ccc4(0, 0, 0, 255)));
		
		m_pEmitter.setEndColor(ccColor4F.ccc4FFromccc4B(ccColor4B.ccc4(255, 255, 0, 0)));
		m_pEmitter.setEndColorVar(ccColor4F.ccc4FFromccc4B(ccColor4B.ccc4(0, 0, 255, 255)));
		
		m_pEmitter.setTexture(CCTextureCache.sharedTextureCache().addImage("start2.png"));
		
		// 50 particles over 0.3 s gives about 167 per second, so all are emitted within the burst.
		m_pEmitter.setEmissionRate(m_pEmitter.getTotalParticles() / m_pEmitter.getDuration());
		
		m_pEmitter.setBlendAdditive(true);
		
		m_pEmitter.setPosition(CGPoint.ccp(this.getContentSize().width * this.getScaleX() / 2, 
				this.getContentSize().height * this.getScaleY() / 2));
		
		// Z order 3 draws the sparks over the hero's other children, such as the magnet ring.
		this.addChild(m_pEmitter,3);
	}
	
	@Override
	public void onExit() {
		// The animations are static and shared, so they are stopped here, with the tick, before
		// unused textures are purged.
		m_animRun.stop();
		m_animDrop.stop();
		m_animBigRun.stop();
		m_animSquirrel.stop();
		m_animDoubleJump.stop();
		m_animNinja.stop();
		m_animBird.stop();
		m_animJump.stop();
		unscheduleAllSelectors ();
		CCTextureCache.sharedTextureCache().removeUnusedTextures();
		
		super.onExit();
	}
}
